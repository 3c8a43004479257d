// Stand-in for Google Play services maps (a renderer that cannot run here): the map keeps what is
// added to it and where its camera points, so that a run can read them back; it draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private CameraPosition cameraPosition = new CameraPosition(new com.google.android.gms.maps.model.LatLng(0, 0), 2f);
    private OnMapLoadedCallback onMapLoadedCallback;

    public UiSettings getUiSettings() { return uiSettings; }
    public void setMapType(int type) { mapType = type; }
    public int getMapType() { return mapType; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public boolean setMapStyle(MapStyleOptions style) { mapStyle = style; return style != null; }
    public MapStyleOptions getMapStyle() { return mapStyle; }
    /** Padding only moves what a real map draws; this one draws nothing. */
    public void setPadding(int left, int top, int right, int bottom) { }
    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void moveCamera(CameraUpdate update) { cameraPosition = update.applyTo(cameraPosition); }
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The lines on the map now (removed ones are gone). */
    public List<Polyline> getPolylines() { return polylines; }
    public List<Marker> getMarkers() { return markers; }

    public void removePolyline(Polyline polyline) { polylines.remove(polyline); }

    /** Called by the hosting fragment once the map has "loaded". */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { onMapLoadedCallback = callback; }
    public OnMapLoadedCallback getOnMapLoadedCallback() { return onMapLoadedCallback; }
}
