// Stand-in for Google Play services maps (a renderer that cannot run here): the map keeps what is
// added to it and where its camera points, so that a run can read them back; it draws nothing.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final PolylineOptions options;
    private List<LatLng> points;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public Cap getStartCap() { return options.startCap; }
    public void remove() { map.removePolyline(this); }
}
