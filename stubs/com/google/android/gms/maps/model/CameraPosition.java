// Stand-in for Google Play services maps (a renderer that cannot run here): the map keeps what is
// added to it and where its camera points, so that a run can read them back; it draws nothing.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    /** The bounds the camera was last fitted to, or null. */
    public final LatLngBounds bounds;

    public CameraPosition(LatLng target, float zoom) {
        this(target, zoom, null);
    }

    public CameraPosition(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
