/*
 * Robolectric tests that follow the walking screen from MainActivity through a recorded walk to
 * the summary screen, and check what reaches the database and the summary intent. Each test starts
 * with a new database, both permissions granted and location on. One WalkingTrackingService is
 * built in setUp and handed to every bindService call for it. The helpers open the screen, start
 * tracking by passing the started intent to that service by hand, feed GPS fixes one second apart
 * and wait for the background save, so start must come before fix and finish after it. Other tests
 * cover pause and resume, the permission and location prompts, a screen that is stopped and shown
 * again, and a stop sent from the notification.
 */
package com.map.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.map.measure2.db.WalkingRawPointDao;
import com.map.measure2.model.GlobalValue;
import com.map.measure2.model.MySharedPreferences;
import com.map.measure2.model.WalkingRawPoint;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.LongClickHandler;
import unnamed.WalkingTrackingService;

@RunWith(RobolectricTestRunner.class)
public class WalkingTest {
    private Application app;
    private WalkingRawPointDao points;
    private WalkingTrackingService service;
    private LocationManager locationManager;
    /**
     * Fix timestamps in milliseconds; fix adds 1000 before each use, so after three fixes the
     * second one's time is clock - 1000.
     */
    private long clock = 1_700_000_000_000L;

    @Before
    public void setUp() throws Exception {
        points = TestDatabase.fresh().walkingRawPointDao();
        app = RuntimeEnvironment.getApplication();
        // Granting both permissions here gives the normal path with no prompts; the permission
        // tests deny one of them again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        // Marking the disclosure as shown skips the dialog that otherwise comes before the
        // location request; disclosureFirstThenPermissionRefused sets it back to false.
        MySharedPreferences.getInstance(app).putLocationDisclosureShown(true);
        // The service is created without a start intent, so start must deliver ACTION_START to it
        // by hand.
        service = Robolectric.buildService(WalkingTrackingService.class).create().get();
        // Any bindService to WalkingTrackingService gets this instance's binder, so the screen and
        // the test share one service state.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WalkingTrackingService.class), service.onBind(null));
    }

    static void idle() {
        // Runs the tasks already due on the paused main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the intent that from started last, checks that it targets the expected screen, and
     * builds that screen from the same intent through create, start and resume, so the screen gets
     * its extras. If nothing was started, the intent is null and the call fails.
     */
    static <T extends Activity> T openFrom(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private MeasurementWalkingActivity open() {
        // Opens the walking screen as a user does, by tapping the walking button on MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.walking_btn).performClick();
        return openFrom(main, MeasurementWalkingActivity.class);
    }

    /** Start as a user taps it; the service gets the intent that the screen started it with. */
    private void start(MeasurementWalkingActivity activity) {
        activity.startPauseButton.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Started intents with no action are skipped, and only the first one that has an action is
        // checked and passed on; if none has one, started ends up null and the check fails.
        while (started != null && started.getAction() == null) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals("ACTION_START", started.getAction());
        // Robolectric only records startService calls, so the command is delivered here directly,
        // with flags 0 and start id 1.
        service.onStartCommand(started, 0, 1);
    }

    private void fix(double lat, double lng, float accuracy, float speed) {
        // Each fix is one second after the last, and one second then passes on the main looper, so
        // timers and listeners run as they would between real fixes.
        clock += 1000;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        location.setSpeed(speed);
        location.setTime(clock);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void finish(MeasurementWalkingActivity activity) throws Exception {
        activity.finishButton.performClick();
        // By now the screen must either be saving or have no points to save.
        assertTrue(activity.isSaving || activity.locations.isEmpty());
        // Waiting on an empty task submitted after the save lets the save finish first when
        // saveExecutor runs one task at a time; idle then runs what the save posted back to the
        // main thread.
        activity.saveExecutor.submit(() -> { }).get();
        idle();
    }

    @Test
    public void recordWalkEndToEnd() throws Exception {
        // A last-known fix at 10.5, 106.5 lets the next check show that the camera opens on it
        // before any tracking.
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(10.5);
        last.setLongitude(106.5);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        MeasurementWalkingActivity activity = open();
        assertEquals(10.5, activity.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals("Record a walk with GPS", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle().toString());
        assertEquals("0 m", activity.distanceText.getText().toString());
        assertTrue(activity.googleMap.isMyLocationEnabled());
        assertTrue(activity.googleMap.getMapStyle().getJson().contains("geometry"));

        start(activity);
        assertTrue(activity.isRunning);
        assertEquals(activity.getString(R.string.msg_pause), activity.startPauseButton.getText().toString());
        assertEquals(View.VISIBLE, activity.finishButton.getVisibility());

        // Three fixes 0.001 degree of latitude apart, heading north: each step is about 111.2 m,
        // so the route comes to about 222.4 m and the text starts with 222 m.
        fix(10.0, 106.0, 4f, 1.5f);
        fix(10.001, 106.0, 5f, 1.6f);
        fix(10.002, 106.0, 6f, 1.4f);
        assertTrue(activity.distanceText.getText().toString(), activity.distanceText.getText().toString().startsWith("222 m"));
        assertEquals(3, activity.routePolyline.getPoints().size());
        assertFalse("00:00".equals(activity.timerText.getText().toString()));

        finish(activity);
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalkingSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The session id in the summary intent is the key for the rows the save wrote.
        String session = summary.getStringExtra("WALKING_SESSION_UNIQUE_ID");
        List<WalkingRawPoint> saved = points.getByWalkingSessionUniqueId(session);
        assertEquals(3, saved.size());
        // The saved points keep their order and fields: the second one has display order 1,
        // accuracy 5, speed 1.6 and the time of the second fix, clock - 1000, because the third
        // fix added another second.
        assertEquals(10.001, saved.get(1).getPointLatitude(), 1e-9);
        assertEquals(1, saved.get(1).getPointDisplayOrder());
        assertEquals(5f, saved.get(1).getPointAccuracyInMeters(), 0f);
        assertEquals(1.6f, saved.get(1).getPointSpeedInMetersPerSecond(), 1e-6f);
        assertEquals(clock - 1000, (long) saved.get(1).getPointTimeInMilliseconds());

        assertEquals(3, summary.getStringArrayListExtra("LIST_COORDINATES").size());
        // Coordinates are sent as "lat&lng" strings built from the doubles, so 106 appears as
        // 106.0.
        assertEquals("10.001&106.0", summary.getStringArrayListExtra("LIST_COORDINATES").get(1));
        assertEquals(222.4, summary.getDoubleExtra("DISTANCE_VALUE", 0), 0.5);
        // Three fixes, each followed by one second on the looper, give at least 3000 ms.
        assertTrue(summary.getLongExtra("DURATION_VALUE", 0) >= 3000);
        // Two pace samples for three fixes, one fewer than the points.
        assertEquals(2, summary.getFloatArrayExtra("PACE_SAMPLES").length);
        for (String extra : new String[]{"DISTANCE", "TIME", "PACE", "SPEED", "CALORIES"}) {
            assertNotNull(extra, summary.getStringExtra(extra));
        }
        // The screen is reset for the next walk.
        assertFalse(activity.isSaving);
        assertEquals(0, activity.locations.size());
        assertNull(activity.routePolyline);
        assertEquals(View.GONE, activity.finishButton.getVisibility());
    }

    @Test
    public void tooFewFixesSaveNothing() throws Exception {
        // With a single fix, finishing saves nothing: a toast explains why, no summary opens, and
        // the button goes back to Start.
        MeasurementWalkingActivity activity = open();
        start(activity);
        fix(10.0, 106.0, 4f, 1.5f);
        finish(activity);
        assertEquals(activity.getString(R.string.not_enough_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No rows are left for deleteAllOrphanSessions to remove.
        assertEquals(0, points.deleteAllOrphanSessions());
        assertEquals(activity.getString(R.string.msg_start), activity.startPauseButton.getText().toString());
    }

    @Test
    public void disclosureFirstThenPermissionRefused() {
        // The disclosure has not been shown and fine location is denied, so the first tap must
        // show the disclosure instead of starting.
        MySharedPreferences.getInstance(app).putLocationDisclosureShown(false);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MeasurementWalkingActivity activity = open();
        activity.startPauseButton.performClick();
        AlertDialog disclosure = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(disclosure.isShowing());
        assertFalse(activity.isRunning);
        disclosure.findViewById(R.id.btnOk).performClick();
        assertTrue(MySharedPreferences.getInstance(app).isLocationDisclosureShown());

        // Accepting goes on to the permission request (code 1); a refusal shows the alert.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric does not answer permission requests, so the refusal is delivered by hand.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog alert = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotSamePermissionAlert(alert, activity);
        assertFalse(activity.isRunning);
    }

    /**
     * Checks that the dialog is showing and that its message is
     * walking_location_permission_required.
     */
    private static void assertNotSamePermissionAlert(AlertDialog alert, Activity activity) {
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.walking_location_permission_required),
                ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void locationOffAsksToTurnItOnThenStarts() {
        // With location services off, the tap sets startPending and opens a screen for a result
        // instead of starting.
        shadowOf(locationManager).setLocationEnabled(false);
        MeasurementWalkingActivity activity = open();
        activity.startPauseButton.performClick();
        idle();
        assertTrue(activity.startPending);
        assertFalse(activity.isRunning);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);

        // Location is turned on before RESULT_OK arrives, so the screen finds it enabled, starts
        // the walk and clears the pending flag.
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(activity.isRunning);
        assertFalse(activity.startPending);
    }

    @Test
    public void theScreenShownAgainKeepsTheWalkAndStopSavesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.walking_btn).performClick();
        // Built with a controller rather than openFrom, so that the test can take the screen
        // through its lifecycle.
        ActivityController<MeasurementWalkingActivity> controller =
                Robolectric.buildActivity(MeasurementWalkingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MeasurementWalkingActivity activity = controller.get();
        start(activity);
        fix(10.0, 106.0, 4f, 1.5f);
        fix(10.001, 106.0, 5f, 1.6f);
        fix(10.002, 106.0, 6f, 1.4f);
        String distance = activity.distanceText.getText().toString();
        String speed = activity.speedText.getText().toString();
        assertTrue(distance, distance.startsWith("222 m"));

        // Paused, statistics opened and closed again.
        activity.startPauseButton.performClick();
        idle();
        activity.findViewById(R.id.btn_stats).performClick();
        assertEquals(WalkingStatisticsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After going to the background and coming back, the screen must show the same distance
        // and speed texts for the walk it kept.
        controller.pause().stop().restart().start().resume();
        assertEquals(distance, activity.distanceText.getText().toString());
        assertEquals(speed, activity.speedText.getText().toString());

        // Stopped from the notification while the screen is in the background.
        start(activity);
        controller.pause().stop();
        // The ACTION_STOP intent reaches the screen while it is stopped, and the screen is then
        // brought back to the front.
        controller.newIntent(new Intent(activity, MeasurementWalkingActivity.class).setAction("ACTION_STOP"));
        controller.restart().start().resume();
        // Runs 600 ms of the main looper, so that tasks the stop posts with a delay of up to that
        // run before the save is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.saveExecutor.submit(() -> { }).get();
        idle();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalkingSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The distance in the summary must match the text the screen showed before the pause.
        assertEquals(distance, summary.getStringExtra("DISTANCE"));
        assertFalse("0.0".equals(summary.getStringExtra("SPEED")));

        // Leaving the screen releases its binding to the service.
        controller.pause().stop().destroy();
        // Destroying the screen must unbind the same connection it bound with.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.serviceConnection));
    }

    @Test
    public void finishEndsTracking() throws Exception {
        MeasurementWalkingActivity activity = open();
        start(activity);
        fix(10.0, 106.0, 4f, 1.5f);
        fix(10.001, 106.0, 4f, 1.5f);
        finish(activity);
        // Finishing removes the location listeners, takes the service out of the foreground and
        // leaves no notification.
        assertTrue(shadowOf(locationManager).getRequestLocationUpdateListeners().isEmpty());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        // A new walk from the same screen records only its own fixes.
        start(activity);
        fix(20.0, 100.0, 4f, 1.5f);
        // Only the new fix counts, because finishing cleared the points of the previous walk.
        assertEquals(1, activity.locations.size());
        assertEquals(20.0, activity.routePoints.get(0).latitude, 1e-9);
        assertFalse(shadowOf(locationManager).getRequestLocationUpdateListeners().isEmpty());
    }

    @Test
    public void pauseAndResumeKeepThePoints() {
        MeasurementWalkingActivity activity = open();
        start(activity);
        fix(10.0, 106.0, 4f, 1.5f);
        activity.startPauseButton.performClick();
        idle();
        assertFalse(activity.isRunning);
        assertEquals(activity.getString(R.string.msg_resume), activity.startPauseButton.getText().toString());
        // The elapsed time is read while paused; a fix that arrives now must neither move it nor
        // be recorded.
        long pausedAt = service.getElapsedMillis();
        fix(11.0, 107.0, 4f, 1.5f);
        assertEquals(pausedAt, service.getElapsedMillis());

        // Back while a walk is in progress keeps it recording in the background.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());

        start(activity);
        fix(10.001, 106.0, 4f, 1.5f);
        // Two points, the fix before the pause and the one after resuming; the fix at 11.0, 107.0
        // sent while paused is dropped.
        assertEquals(2, activity.locations.size());
        assertEquals(10.001, activity.routePoints.get(1).latitude, 1e-9);
        assertTrue(service.getElapsedMillis() > pausedAt);
    }

    @Test
    public void mapTypeButtonsAndSimulationHook() {
        MeasurementWalkingActivity activity = open();
        int before = activity.googleMap.getMapType();
        // One tap changes the map type and stores it in preferences, and the map must show the
        // stored value.
        activity.mapTypeButton.performClick();
        assertEquals(MySharedPreferences.getInstance(app).getWalkingMapType().getValue(), activity.googleMap.getMapType());
        assertFalse(before == activity.googleMap.getMapType());
        activity.findViewById(R.id.btn_stats).performClick();
        assertEquals(WalkingStatisticsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_history).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The shipped resources leave the hook off; switched on, it walks through the service.
        assertFalse(activity.distanceText.isLongClickable());
        start(activity);
        // A LongClickHandler built here directly makes up for the hook being off; one second on
        // the looper lets SIMULATED_FIXES points reach the screen through the service.
        assertTrue(new LongClickHandler(activity, 1).onLongClick(activity.distanceText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LongClickHandler.SIMULATED_FIXES, activity.locations.size());

        // Back with no walk in progress closes the screen.
        activity.resetWalk();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedNotificationsShowTheRationale() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MeasurementWalkingActivity activity = open();
        assertTrue(activity.notificationsDenied);
        // With notifications denied, the first tap asks for POST_NOTIFICATIONS before anything
        // else.
        activity.startPauseButton.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        AlertDialog rationale = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.findViewById(R.id.settings_btn).performClick();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A second refusal shows the rationale again, and its continue button starts the walk
        // without notifications.
        activity.startPauseButton.performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.continue_btn).performClick();
        idle();
        assertTrue(activity.isRunning);
    }
}
