/*
 * Runs as a foreground location service that records fixes and keeps a pausable clock for the
 * walking screen. An ACTION_START intent posts the notification, requests high-accuracy updates
 * every 1000 ms on the main looper the first time only, and resumes the clock. Fixes are kept only
 * while the clock runs. runningSince holds the elapsedRealtime of the last resume, or -1 while
 * paused, and accumulatedMillis holds the sum of finished running spans. pause, resume, stop and
 * clear move between these states, and the bound screen reads results through getFixesAfter and
 * getElapsedMillis.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationListener;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.map.measure2.MeasurementWalkingActivity;
import com.map.measure2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the walk in the foreground: ACTION_START starts (or resumes) the location updates with a
 * notification whose stop action opens the walking screen with ACTION_STOP. The walking screen
 * binds to it for the fixes and the running time.
 */
public class WalkingTrackingService extends Service implements LocationListener {
    public static final String CHANNEL_ID = "walking";
    public static final int NOTIFICATION_ID = 7;

    /**
     * getService hands back this very instance, so the binder is usable only by clients in the
     * same process.
     */
    public final class LocalBinder extends Binder {
        public WalkingTrackingService getService() {
            return WalkingTrackingService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    /**
     * Grows for the whole walk and is emptied only by clear; getFixesAfter counts positions in
     * this list.
     */
    private final List<Location> fixes = new ArrayList<>();
    private FusedLocationProviderClient locationClient;
    private boolean tracking;
    private long accumulatedMillis;
    /**
     * -1 means the clock is not running.
     */
    private long runningSince = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action does nothing. START_NOT_STICKY keeps the system from
        // recreating the service after it is killed.
        if (intent != null && "ACTION_START".equals(intent.getAction())) {
            startForegroundNotification();
            // The tracking flag keeps a repeated ACTION_START, such as a resume after pause, from
            // registering a second listener. The notification is still re-posted and the clock
            // resumed.
            if (!tracking) {
                tracking = true;
                locationClient = LocationServices.getFusedLocationProviderClient(this);
                locationClient.requestLocationUpdates(
                        new LocationRequest.Builder(1000).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build(),
                        this, Looper.getMainLooper());
            }
            resume();
        }
        return START_NOT_STICKY;
    }

    private void startForegroundNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.walking_mode), NotificationManager.IMPORTANCE_LOW));
        }
        // The Stop action reopens the walking screen with ACTION_STOP. SINGLE_TOP with CLEAR_TOP
        // delivers it to an existing instance rather than stacking a new one. FLAG_IMMUTABLE is
        // required for PendingIntents on recent Android releases.
        Intent stop = new Intent(this, MeasurementWalkingActivity.class).setAction("ACTION_STOP")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent stopIntent = PendingIntent.getActivity(this, 0, stop,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.walking_mode))
                .setContentText(getString(R.string.walking_notification_text))
                .setOngoing(true)
                .addAction(0, getString(R.string.stop), stopIntent)
                .build();
        // From Android Q on, the location foreground-service type is passed explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /** Fixes that arrive while paused are not part of the walk. */
    @Override
    public void onLocationChanged(Location location) {
        if (runningSince >= 0) {
            fixes.add(location);
        }
    }

    /**
     * Folds the current running span into the total; a second pause does nothing. Resumed at
     * 10,000 and paused at 25,000, the total becomes 15,000 and stays there until the next resume.
     */
    public void pause() {
        if (runningSince >= 0) {
            accumulatedMillis += SystemClock.elapsedRealtime() - runningSince;
            runningSince = -1;
        }
    }

    public void resume() {
        // A second resume keeps the earlier start time, so a repeated ACTION_START does not lose
        // time.
        if (runningSince < 0) {
            runningSince = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Ends the walk's tracking; the screen stays bound, so stopService alone would not end it.
     */
    public void stop() {
        // Pausing first freezes the clock, so getElapsedMillis keeps returning the walk's final
        // time after stop. The recorded fixes are kept.
        pause();
        if (tracking) {
            tracking = false;
            locationClient.removeLocationUpdates(this);
        }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }

    /** The running time: paused spans do not count. */
    public long getElapsedMillis() {
        // With 15,000 accumulated, a resume at 40,000 and now at 43,000, the result is 18,000.
        return accumulatedMillis + (runningSince >= 0 ? SystemClock.elapsedRealtime() - runningSince : 0);
    }

    /** The fixes recorded after the first {@code known} ones. */
    public List<Location> getFixesAfter(int known) {
        // Clamping with min turns a count larger than the list, as after clear, into an empty
        // result instead of an exception.
        return new ArrayList<>(fixes.subList(Math.min(known, fixes.size()), fixes.size()));
    }

    /** Starts a new walk: the fixes and the time are cleared. */
    public void clear() {
        // Leaves the location updates and the foreground state as they are, and leaves the clock
        // paused until resume.
        fixes.clear();
        accumulatedMillis = 0;
        runningSince = -1;
    }

    @Override
    public void onDestroy() {
        // locationClient stays null if ACTION_START never arrived.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(this);
        }
        super.onDestroy();
    }
}
