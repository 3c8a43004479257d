/*
 * Holds the mutable settings of one polyline, with defaults for everything except its points.
 * Visibility and z-index are private constructor properties that can be reached only through the
 * MapObject accessor functions.
 */
package com.google.maps.android.renderer.model

import android.graphics.Color
import com.google.android.gms.maps.model.Cap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.RoundCap

/**
 * Model object for a polyline
 */
data class Polyline(
    var points: List<LatLng>,
    var width: Float = 10f,
    var color: Int = Color.BLACK,
    var isClickable: Boolean = false,
    var isGeodesic: Boolean = false,
    private var isVisible: Boolean = true,
    private var zIndex: Float = 0f,
    var startCap: Cap = RoundCap(),
    var endCap: Cap = RoundCap(),
    var jointType: Int = JointType.DEFAULT,
    var pattern: List<PatternItem>? = null
) : MapObject {
    // MapObject is a Java interface, so its getters and setters are overridden as functions.
    override fun isVisible() = isVisible
    /**
     * Because isVisible is a data class constructor property, changing it also changes equals and
     * hashCode results.
     */
    override fun setVisible(visible: Boolean) { isVisible = visible }
    override fun getZIndex() = zIndex
    override fun setZIndex(zIndex: Float) { this.zIndex = zIndex }

    /**
     * Always reports POLYLINE, whatever the current field values.
     */
    override fun getType() = MapObject.Type.POLYLINE
}
