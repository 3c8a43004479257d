/*
 * Common contract for drawable map items: visibility, z-index ordering and one of four shape
 * kinds.
 */
package com.google.maps.android.renderer.model;

public interface MapObject {
    enum Type {
        MARKER,
        POLYLINE,
        POLYGON,
        CIRCLE
    }

    boolean isVisible();

    void setVisible(boolean visible);

    float getZIndex();

    void setZIndex(float zIndex);

    Type getType();
}
