/*
 * Defers framing the route until the map has loaded, then moves the camera at once, without
 * animation, to fit every point gathered in the shared bounds builder.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

/** Case 5: once the map has loaded, the camera moves to the route's bounds. */
public final class MapLoadedCallback implements GoogleMap.OnMapLoadedCallback {
    private final GoogleMap map;
    private final LatLngBounds.Builder bounds;

    public MapLoadedCallback(GoogleMap map, int code, LatLngBounds.Builder bounds) {
        this.map = map;
        this.bounds = bounds;
    }

    @Override
    public void onMapLoaded() {
        // The padding is the same pixel constant the summary's show-on-map button uses, so both
        // framings match.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SummaryClickListener.ROUTE_PADDING));
    }
}
