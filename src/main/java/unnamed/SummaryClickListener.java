/*
 * Handles every summary button with one listener; the code fixed at construction picks the action
 * on each tap. Show-on-map fits the camera to the loaded route. Map type reuses the walking
 * screen's preference cycle. The last case replaces this screen with a new walk.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.map.measure2.MainActivity;
import com.map.measure2.MeasurementWalkingActivity;
import com.map.measure2.WalkingStatisticsActivity;
import com.map.measure2.WalkingSummaryActivity;

import java.util.List;

/**
 * The summary screen's buttons: 0 discard, 1 show on map, 2 statistics, 3 history, 4 map type,
 * 5 start a new walk.
 */
public final class SummaryClickListener implements View.OnClickListener {
    /**
     * Padding in pixels around the route when the camera fits it, shared with MapLoadedCallback so
     * the first framing and this button agree.
     */
    public static final int ROUTE_PADDING = 80;

    private final WalkingSummaryActivity activity;
    private final int code;

    public SummaryClickListener(WalkingSummaryActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
                activity.finish();
                break;
            case 1:
                List<LatLng> route = activity.loadLatLngs();
                // Skipped while the map is not ready or the route is empty, because
                // LatLngBounds.Builder.build fails when no point was included.
                if (activity.map != null && !route.isEmpty()) {
                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                    for (LatLng point : route) {
                        bounds.include(point);
                    }
                    // Animated here, since the map is already showing, unlike the instant move
                    // made when the map loads.
                    activity.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), ROUTE_PADDING));
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, WalkingStatisticsActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, MainActivity.class));
                break;
            case 4:
                // Steps the same saved walking map type the walking screen uses, so a change here
                // carries over there.
                WalkingClickListener.switchMapType(activity, activity.map);
                break;
            // Any code from 5 upwards, or below 0, starts a new walk.
            default:
                activity.startActivity(new Intent(activity, MeasurementWalkingActivity.class));
                // Finishing after the launch drops this summary from the back stack, so pressing
                // back in the new walk does not return here.
                activity.finish();
                break;
        }
    }
}
