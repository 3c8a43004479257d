/*
 * Holds one named map point with an optional text angle and an editing flag, as a plain mutable
 * holder with no checks on its values.
 */
package com.map.measure2.model;

import com.google.android.gms.maps.model.LatLng;

public class Coordinate {
    /**
     * These defaults only last until a constructor runs: every constructor sets position and name
     * from its arguments, so a null passed in replaces the (0, 0) default.
     */
    private LatLng position = new LatLng(0, 0);
    private String name = "";
    private String angle = "";
    private boolean isEditing = false;

    public Coordinate(LatLng position, String name) {
        this.position = position;
        this.name = name;
        isEditing = false;
    }

    public Coordinate(LatLng position, String name, String angle){
        this.position = position;
        this.name = name;
        this.angle = angle;
        isEditing = false;
    }

    /**
     * Leaves angle at its empty-string default and takes the editing flag from the caller.
     */
    public Coordinate(LatLng position, String name, boolean isEditing) {
        this.position = position;
        this.name = name;
        this.isEditing = isEditing;
    }

    public String getAngle() {
        return angle;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
