/*
 * A long press on the walking screen feeds the bound tracking service a burst of generated GPS
 * fixes. The fixes go through the same onLocationChanged call that real fixes use. Nothing is fed
 * unless a walk is running and the service is bound.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import com.map.measure2.MeasurementWalkingActivity;

/**
 * Case 1, the simulation hook (R.bool.test_walking_simulation_enabled): a short made-up walk,
 * fed to the tracking service as real fixes are, a few metres north-east a second.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public static final int SIMULATED_FIXES = 10;

    private final MeasurementWalkingActivity activity;

    public LongClickHandler(MeasurementWalkingActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        WalkingTrackingService service = activity.serviceConnection.service;
        // Returning false when idle or unbound leaves the press unconsumed, so the view's own
        // long-press handling still applies.
        if (!activity.isRunning || service == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < SIMULATED_FIXES; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each step adds 0.00003 degrees to both latitude and longitude, so fix 9 lies 0.00027
            // degrees north and east of fix 0.
            fix.setLatitude(10.7769 + i * 0.00003);
            fix.setLongitude(106.7009 + i * 0.00003);
            fix.setAccuracy(5f);
            fix.setSpeed(1.4f);
            // Wall-clock stamps run one second apart from now (fix i is now + i*1000 ms), while
            // the elapsed-realtime stamp is read afresh each loop and is nearly equal for all ten.
            fix.setTime(now + i * 1000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            service.onLocationChanged(fix);
        }
        return true;
    }
}
