/*
 * Drives the walking screen's once-a-second refresh, or pauses the walk, depending on the code
 * given at construction. For any code other than 0, each run pulls the fixes that the bound
 * tracking service recorded beyond those the activity already holds. It appends them to the
 * activity's locations and route points, sums the straight-line distance between consecutive
 * points, and writes time, distance, pace, speed and calories. It then reposts itself one second
 * later on the activity's UI handler. Code 0 freezes the service's clock and switches the screen
 * to its resume state.
 */
package unnamed;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.map.measure2.MeasurementWalkingActivity;
import com.map.measure2.R;

import java.util.Locale;

/**
 * The walking screen's timer and pause. Case 1, every second while a walk is shown: takes the new
 * fixes from the tracking service, adds their distance, shows time, pace, speed and calories, and
 * grows the route line. Case 0: pauses the walk.
 */
public final class WalkingRunnable implements Runnable {
    private final MeasurementWalkingActivity activity;
    private final int code;

    public WalkingRunnable(MeasurementWalkingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            if (activity.serviceConnection.service != null) {
                activity.serviceConnection.service.pause();
            }
            activity.showResumeState();
            return;
        }
        // Paused, it goes on showing the walk until the walk ends.
        if (!activity.isRunning && activity.finishButton.getVisibility() != View.VISIBLE) {
            return;
        }
        // timerActive follows isRunning, so after a pause it turns false while the refresh keeps
        // going for as long as the finish button is visible.
        activity.timerActive = activity.isRunning;
        WalkingTrackingService service = activity.serviceConnection.service;
        if (service != null) {
            // The size of activity.locations is the cursor into the service's list, so locations
            // must grow only through addFix and stay in step with the service's fixes. The
            // returned list is a copy, so fixes arriving during the loop wait for the next tick.
            for (Location fix : service.getFixesAfter(activity.locations.size())) {
                addFix(fix);
            }
        }
        long elapsed = activity.serviceConnection.elapsedMillis();
        // A negative stored distance is shown and used as 0.
        double meters = Math.max(0, activity.lastDistance);
        activity.distanceText.setText(DistanceFormatter.format(activity, meters));
        activity.timerText.setText(Formatters.formatDuration(elapsed));
        // With no distance yet, the pace string is filled with 0 and 0 instead of calling
        // formatPace with zero meters.
        activity.paceText.setText(meters > 0 ? Formatters.formatPace(activity, meters, elapsed)
                : activity.getString(R.string.pace_format, 0, 0));
        activity.speedText.setText(String.format(Locale.getDefault(), "%.1f", Formatters.speed(activity, meters, elapsed)));
        activity.caloriesText.setText(Formatters.formatCalories(elapsed));
        // Removing pending posts of this runnable before reposting keeps one chain of ticks even
        // when run is called from elsewhere.
        activity.uiHandler.removeCallbacks(this);
        activity.uiHandler.postDelayed(this, 1000L);
    }

    /**
     * The first fix only starts the route. Each later fix adds the distance from the previous
     * route point and counts one segment, so three fixes give two distances and segmentCount 2.
     * The polyline is created once there are two points and a map; after that only its points are
     * replaced. If the map is still null at the second point, the line is built on a later fix
     * with all points collected so far.
     */
    private void addFix(Location fix) {
        LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
        if (!activity.routePoints.isEmpty()) {
            activity.lastDistance = Math.max(0, activity.lastDistance)
                    + GeoUtils.distanceMeters((LatLng) ListUtils.fromEnd(1, activity.routePoints), point);
            activity.segmentCount++;
        }
        activity.locations.add(fix);
        activity.routePoints.add(point);
        if (activity.googleMap != null && activity.routePoints.size() >= 2) {
            if (activity.routePolyline == null) {
                activity.routePolyline = activity.googleMap.addPolyline(new PolylineOptions()
                        .addAll(activity.routePoints)
                        .color(activity.getColor(R.color.colorPrimary))
                        .width(Float.parseFloat(activity.getString(R.string.walking_summary_line_width))));
            } else {
                activity.routePolyline.setPoints(activity.routePoints);
            }
        }
    }
}
