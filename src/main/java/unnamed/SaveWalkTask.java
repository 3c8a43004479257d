/*
 * The constructor snapshots the service's elapsed time and the saved measure unit, so later
 * changes do not affect this save. run stores the session, derives pace samples from the raw
 * fixes, and derives the distance and text coordinates from the route points. It then posts to the
 * main thread to build the summary intent, clear the saving state, reset the walk and open the
 * summary.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.map.measure2.MeasurementWalkingActivity;
import com.map.measure2.WalkingSummaryActivity;
import com.map.measure2.model.MeasureUnit;
import com.map.measure2.model.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a finished walk on the worker: its raw points under a new session id and its pace samples;
 * then, on the main thread, opens the summary with every extra it reads, ends the saving state and
 * resets the walking screen.
 */
public final class SaveWalkTask implements Runnable {
    private final MeasurementWalkingActivity activity;
    private final ArrayList<Location> locations;
    private final ArrayList<LatLng> routePoints;
    private final String distance, time, pace, speed, calories;
    private final long durationMillis;
    private final MeasureUnit unit;

    public SaveWalkTask(MeasurementWalkingActivity activity, ArrayList entities, ArrayList<Location> locations,
                        ArrayList<LatLng> routePoints, String distance, String time, String pace,
                        String speed, String calories) {
        this.activity = activity;
        this.locations = locations;
        this.routePoints = routePoints;
        this.distance = distance;
        this.time = time;
        this.pace = pace;
        this.speed = speed;
        this.calories = calories;
        this.durationMillis = activity.serviceConnection.elapsedMillis();
        this.unit = MySharedPreferences.getInstance(activity).getMeasureUnitEnum();
    }

    /** A pace (minutes per km or mile) for each fix after the first; 0 where none is known. */
    public static float[] paceSamples(List<Location> fixes, MeasureUnit unit) {
        // There is one sample per consecutive pair of fixes. Math.max turns an empty list into a
        // zero-length array instead of a negative size, so zero or one fix gives no samples.
        float[] samples = new float[Math.max(0, fixes.size() - 1)];
        for (int i = 1; i < fixes.size(); i++) {
            Location a = fixes.get(i - 1);
            Location b = fixes.get(i);
            float speed = b.hasSpeed() ? b.getSpeed() : 0f;
            // A reported speed of 0.2 m/s or less is replaced by the speed over the gap, but only
            // when the later fix is stamped after the earlier one. With equal or reversed times
            // the reported value, or 0, is kept, and no division by zero happens.
            if (speed <= 0.2f && b.getTime() > a.getTime()) {
                // For example, 6 m between fixes stamped 4000 ms apart gives 6 / 4.0 = 1.5 m/s.
                speed = a.distanceTo(b) / ((b.getTime() - a.getTime()) / 1000f);
            }
            samples[i - 1] = WalkingSummaryActivity.speedToPaceMinutes(speed, unit);
        }
        return samples;
    }

    @Override
    public void run() {
        // The session is saved first because its id goes into the summary intent.
        final String sessionId = activity.saveSession(locations, routePoints);
        final float[] samples = paceSamples(locations, unit);
        final ArrayList<String> coordinates = new ArrayList<>();
        double meters = 0;
        // The distance is summed along routePoints rather than the raw fixes, so it matches the
        // route the summary draws.
        for (int i = 0; i < routePoints.size(); i++) {
            LatLng point = routePoints.get(i);
            // Each point becomes text such as "10.7769&106.7009", the latitude and longitude
            // joined by an ampersand.
            coordinates.add(point.latitude + "&" + point.longitude);
            if (i > 0) {
                meters += GeoUtils.distanceMeters(routePoints.get(i - 1), point);
            }
        }
        // Copied into a final local because the lambda below cannot capture the changing sum.
        final double distanceValue = meters;
        // Starting an activity and updating the screen belong on the main thread, so that work is
        // posted there.
        activity.runOnUiThread(() -> {
            Intent summary = new Intent(activity, WalkingSummaryActivity.class)
                    .putStringArrayListExtra("LIST_COORDINATES", coordinates)
                    .putExtra("DISTANCE", distance)
                    .putExtra("TIME", time)
                    .putExtra("PACE", pace)
                    .putExtra("SPEED", speed)
                    .putExtra("CALORIES", calories)
                    .putExtra("DISTANCE_VALUE", distanceValue)
                    .putExtra("DURATION_VALUE", durationMillis)
                    .putExtra("PACE_SAMPLES", samples)
                    .putExtra("WALKING_SESSION_UNIQUE_ID", sessionId);
            // The saving state is cleared and the walk reset before the summary starts, so the
            // walking screen behind it is left idle.
            activity.setSavingState(false);
            activity.resetWalk();
            activity.startActivity(summary);
        });
    }
}
