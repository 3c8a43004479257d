/*
 * Runs a live walk-measurement screen: a map, start/pause and finish buttons, and text fields for
 * distance, time, pace, speed and calories. Starting a walk passes three gates in order: a
 * one-time location disclosure dialog, the fine-location permission, and a device
 * location-settings check. After that it marks the walk running, posts the timer task on the
 * main-thread handler and starts WalkingTrackingService, which onCreate has already bound to. The
 * location lists, flags and text views are public so the listener and runnable helpers built with
 * this activity can read and change them. Finishing goes through saveWalk, which snapshots the
 * lists and displayed texts on the main thread, stops the service and hands the rest to a
 * single-thread executor; saveSession writes the points to the database.
 */
package com.map.measure2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.button.MaterialButton;
import com.map.measure2.model.MapType;
import com.map.measure2.model.MeasureUnit;
import com.map.measure2.model.MySharedPreferences;
import com.map.measure2.model.WalkingRawPoint;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.AppUtils;
import unnamed.BackPressedHandler;
import unnamed.BaseActivity;
import unnamed.DelayedRunnable;
import unnamed.DialogClickHandler;
import unnamed.DistanceFormatter;
import unnamed.FailureListenerEntry;
import unnamed.LifecycleCallbacks;
import unnamed.LocationSettingsListener;
import unnamed.LongClickHandler;
import unnamed.PostedRunnable;
import unnamed.SaveWalkTask;
import unnamed.SimpleClickListener;
import unnamed.TaskExecutorHolder;
import unnamed.TaskHandle;
import unnamed.TaskHandleImpl;
import unnamed.ViewUtils;
import unnamed.WalkingClickListener;
import unnamed.WalkingDialogClickListener;
import unnamed.WalkingResultCallback;
import unnamed.WalkingRunnable;
import unnamed.WalkingServiceConnection;
import unnamed.WalkingTrackingService;

public class MeasurementWalkingActivity extends BaseActivity

        implements OnMapReadyCallback {
    public MaterialButton startPauseButton;
    public MaterialButton finishButton;
    public Polyline routePolyline;
    public ImageButton mapTypeButton;
    public ImageButton myLocationButton;
    public GoogleMap googleMap;

    /**
     * Set true only by startWalk and cleared by showResumeState, which both saveWalk and resetWalk
     * call.
     */
    public boolean isRunning = false;

    /**
     * saveWalk copies this list and refuses to save with fewer than two entries; saveSession
     * stores its entries in list order.
     */
    public final ArrayList<Location> locations = new ArrayList<>();
    /**
     * saveSession uses these only when the location list is empty; resetWalk clears both lists
     * together.
     */
    public final ArrayList<LatLng> routePoints = new ArrayList<>();
    public int sampleCount = 0;

    /**
     * Main-looper handler for the timer task; startWalk posts the task here and onDestroy removes
     * it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public boolean timerActive = false;

    // UI Elements & Logic
    public TextView distanceText, timerText, paceText, caloriesText, speedText;
    public TextView speedUnitText;
    public View preparingOverlay;

    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;

    /**
     * Recomputed on every onResume, so it follows changes the user makes in system settings while
     * away from the screen.
     */
    public boolean notificationsDenied = false;

    /**
     * Bound in onCreate and unbound in onDestroy only when serviceBound says the bind succeeded.
     */
    public final WalkingServiceConnection serviceConnection = new WalkingServiceConnection();
    private boolean serviceBound;

    /**
     * Set when startWalk finds location services off, so that a successful settings dialog result
     * in onActivityResult resumes the start; cleared on decline, on reset, and when the location
     * check passes.
     */
    public boolean startPending = false;

    /**
     * Guards saveWalk against a second save while one is in progress; changed only through
     * setSavingState so the buttons and overlay stay in step with it.
     */
    public boolean isSaving = false;

    /**
     * showResumeState removes pauseTask from this handler, so a queued pause callback cannot fire
     * after the walk is paused or reset.
     */
    public final Handler pauseHandler = new Handler(Looper.getMainLooper());

    /**
     * One worker thread, so queued saves run one at a time in submission order; onDestroy shuts it
     * down.
     */
    public final java.util.concurrent.ExecutorService saveExecutor = 
            java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * resetWalk restores this -1 value together with segmentCount and the lists.
     */
    public double lastDistance = -1;
    public int segmentCount = 0;
    public int MIN_POINT_SPACING = 40;
    public static final int DEFAULT_MODE = 0;

    // Unified Timer
    public final WalkingRunnable timerTask = new WalkingRunnable(this, 1);
    public final WalkingRunnable pauseTask = new WalkingRunnable(this, 0);

    // Permission Launchers
    public final ActivityResultLauncher notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new WalkingResultCallback(this, 0));

    public final ActivityResultLauncher locationSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new WalkingResultCallback(this, 1));

    /**
     * Freezes the current walk and queues it for saving. The live lists and on-screen texts are
     * copied on the main thread, the tracking service is stopped, and a SaveWalkTask does the
     * remaining work on saveExecutor.
     */
    public final void saveWalk() {
        if (isSaving) return; // Prevent double save
        
        // Paused state first: the running flags drop, pauseTask is cancelled and the button shows
        // Resume before anything is copied.
        showResumeState(); // Stop running
        
        // With zero or one stored location there is nothing to measure: a toast is shown,
        // resetWalk clears the lists and texts, and no save is queued.
        if (locations.size() < 2) {
            Toast.makeText(this, R.string.not_enough_data, Toast.LENGTH_SHORT).show();
            resetWalk();
            return;
        }

        // Disables both buttons and shows the preparing overlay before the background work begins,
        // so a second tap cannot reach saveWalk again.
        setSavingState(true);

        // 1. Extract data on main thread
        final ArrayList entities = new ArrayList<>();
        // Copies give the background task a fixed snapshot, since the live lists stay on the main
        // thread and resetWalk clears them; the texts are read here because views belong to the
        // main thread.
        final ArrayList<Location> locsCopy = new ArrayList<>(locations);
        final ArrayList<LatLng> routePointsCopy = new ArrayList<>(routePoints);
        final String fDistance = distanceText.getText().toString();
        final String fTime = timerText.getText().toString();
        final String fPace = paceText.getText().toString();
        final String fSpeed = speedText.getText().toString();
        final String fCalories = caloriesText.getText().toString();

        // Stop the service immediately
        stopService(new Intent(this, WalkingTrackingService.class));

        // 2. Heavy work in background
        saveExecutor.execute(new SaveWalkTask(this, entities, locsCopy, routePointsCopy, fDistance, fTime, fPace, fSpeed, fCalories));
    }

    /**
     * Called from onCreate for the launching intent and from onNewIntent for later ones. Only an
     * intent whose action is "ACTION_STOP" has an effect: a DelayedRunnable is posted on the main
     * looper to run 500 ms later; null or any other intent does nothing.
     */
    public final void handleStopAction(@Nullable Intent intent) {

        if (intent != null && "ACTION_STOP".equals(intent.getAction())) {
            // Handle the stop action after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(13, this), 500);
        }

    }

    /**
     * Centres the map on the user. A position saved in preferences wins and is shown at zoom 18;
     * otherwise the call needs the fine-location permission and enabled location services before
     * asking the fused client for the last known fix.
     */
    @SuppressLint("MissingPermission")
    public final void moveToMyLocation() {
        // Before onMapReady there is no map to move; onMapReady calls this again once the map
        // exists.
        if (googleMap == null) return;
        
        com.google.android.gms.maps.model.LatLng target = null;
        String latSaved = MySharedPreferences.getInstance(MeasurementWalkingActivity.this).getMyLocationLat();
        String lngSaved = MySharedPreferences.getInstance(MeasurementWalkingActivity.this).getMyLocationLng();
        
        // Both saved strings must be non-empty. A parse that returns null or throws leaves target
        // null, so the code falls through to the live-location path.
        if (!android.text.TextUtils.isEmpty(latSaved) && !android.text.TextUtils.isEmpty(lngSaved)) {
            try {
                Double latD = AppUtils.parseDouble(latSaved);
                Double lngD = AppUtils.parseDouble(lngSaved);
                if (latD != null && lngD != null) {
                    target = new com.google.android.gms.maps.model.LatLng(latD, lngD);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        
        if (target != null) {
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(target, 18f));
        } else {
            // Without the permission it returns quietly; startWalk is the path that asks for it.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            
            // With location services off, the settings check runs with isWalkingStart false, so an
            // OK result leads onActivityResult to recenter the map instead of starting a walk.
            if (!MainActivity.isLocationEnabled(this)) {
                checkLocationSettings(false);
                return;
            }
            
            locationClient.getLastLocation()
                    .addSuccessListener(
                            this,
                            new WalkingResultCallback(this, 2));
        }
    }

    /**
     * Handles only request code 100. On RESULT_OK a pending start is resumed, otherwise the map is
     * recentered; any other result drops a pending start, so the walk does not begin later by
     * surprise.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

            if (resultCode == RESULT_OK) {

                if (startPending) {
                    // If there's a pending start request (coming from startWalk), resume it.
                    startPending = false;
                    startWalk();
                } else {

                    // We are not starting the walk, it was just for opening the map.
                    moveToMyLocation();
                }
            } else {
                // User declined the system dialog
                if (startPending) {
                    startPending = false;
                }
            }
        }
    }

    /**
     * Binds the views and click handlers, builds the location clients and the settings request,
     * handles a stop intent that launched the screen, binds the tracking service and asks for the
     * map.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView, so no view field is bound after this exit; onDestroy only
        // touches the executor and handler, as the service is not bound yet.
        if (!AppUtils.isAccessAllowed(this)) {
            finish();
            return;
        }

        ViewUtils.setStatusBarColor(getWindow(), getColor(R.color.colorPrimary));

        setContentView(R.layout.activity_measurement_walking);
        // Toolbar Setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.walking_mode);
            getSupportActionBar().show();

            String subtitle = getString(R.string.walking_mode_menu_subtitle);
            // Posting runs the subtitle setup from the toolbar's message queue, after onCreate has
            // returned.
            toolbar.post(new PostedRunnable(toolbar, 15, subtitle));
        }
        AppUtils.showNotice(MeasurementWalkingActivity.this, getString(R.string.walking_mode_menu_subtitle), false);


        // Initialize UI References
        distanceText = findViewById(R.id.txt_distance);
        timerText = findViewById(R.id.txt_timer);
        paceText = findViewById(R.id.txt_pace);
        caloriesText = findViewById(R.id.txt_calories);
        speedText = findViewById(R.id.txt_speed);
        speedUnitText = findViewById(R.id.txt_speed_unit);

        startPauseButton = findViewById(R.id.btn_start_pause);
        finishButton = findViewById(R.id.btn_finish);
        mapTypeButton = findViewById(R.id.btn_map_type);
        myLocationButton = findViewById(R.id.btn_my_location);
        preparingOverlay = findViewById(R.id.preparing_summary_overlay);

        // Start / Pause Button
        startPauseButton.setOnClickListener(
                new WalkingClickListener(this, 4));

        // Click Listeners
        finishButton.setOnClickListener(
                new WalkingClickListener(this, 5));

        // Map Setup Listeners
        mapTypeButton.setOnClickListener(
                new WalkingClickListener(this, 0));

        myLocationButton.setOnClickListener(
                new WalkingClickListener(this, 1));

        // Initialize Unit Display
        updateSpeedUnit();

        // Stats Button
        findViewById(R.id.btn_stats).setOnClickListener(
                new WalkingClickListener(this, 2));

        // History Button
        findViewById(R.id.btn_history).setOnClickListener(
                new WalkingClickListener(this, 3));

        // Simple tap listener for distanceText
        distanceText.setOnClickListener(
                new SimpleClickListener(2));

        // Test Hook Setup
        if (getResources().getBoolean(R.bool.test_walking_simulation_enabled)) {
            // The long-press hook exists only when the test simulation resource flag is true.
            distanceText.setOnLongClickListener(new LongClickHandler(this, 1));
        }

        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher()
                .addCallback(this, new BackPressedHandler(this, 2));

        // Initialize Location Clients
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);

        // This request is used only to build settingsRequest, which checkLocationSettings asks the
        // settings client to verify: a 1000 ms interval at high-accuracy priority.
        int pollingInterval = 1000;
        LocationRequest locationRequest = new LocationRequest.Builder(pollingInterval)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .build();

        settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();

        // Parse the configured movement threshold
        try {
            AppUtils.parseDouble(getString(R.string.walking_movement_threshold));
        } catch (Exception e) {
        }

        // Handle Stop Action from Notification
        handleStopAction(getIntent());

        // Bind to Service
        android.content.Intent serviceIntent = new android.content.Intent(this, WalkingTrackingService.class);

        // BIND_AUTO_CREATE creates the service if it is not running; the result is kept so
        // onDestroy unbinds only after a successful bind.
        serviceBound = bindService(serviceIntent, serviceConnection, android.content.Context.BIND_AUTO_CREATE);

        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map arrives later through onMapReady; a missing fragment leaves googleMap null,
            // which moveToMyLocation checks.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts a save still running and drops queued ones. The timer callback is
        // removed so it cannot fire after the screen is gone, and the service binding is released.
        saveExecutor.shutdownNow();
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
        uiHandler.removeCallbacks(timerTask);
    }

    /**
     * Stores the map, pads it so the camera centre and controls stay clear of the bottom panel,
     * applies the saved map type and style, and turns on the blue-dot layer and the first recenter
     * only when fine location is granted.
     */
    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Add padding for top (status bar) and bottom (panel)
        int paddingTop = ViewUtils.dpToPx(this, 10);
        int paddingBottom = ViewUtils.dpToPx(this, 280); // Adjust height of bottom panel
        googleMap.setPadding(0, paddingTop, 0, paddingBottom);

        MapType type = MySharedPreferences.getInstance(this).getWalkingMapType();
        googleMap.setMapType(type.getValue());

        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);
        // The screen's own myLocationButton replaces the built-in one.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false); // We use custom

        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            // Move to current location initially
            moveToMyLocation();
        }

        googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_silver));
    }

    /**
     * setIntent makes later getIntent calls return this intent rather than the one that first
     * launched the screen.
     */
    @Override
    public final void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleStopAction(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the toolbar's up arrow through the back dispatcher, so it runs the same
            // BackPressedHandler as the system back gesture.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 1 matches the request in startWalk. A grant calls startWalk again, which now
     * passes the permission gate; a denial, or an empty result array from an interrupted request,
     * shows the permission-required alert.
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: // LOCATION_PERMISSION
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startWalk();
                } else {
                    AppUtils.showAlert(
                            this,
                            getString(R.string.walking_location_permission_required),
                            false);
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Record whether notifications are unavailable
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            notificationsDenied = false;
        } else {
            boolean hasPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            boolean systemEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            notificationsDenied = !hasPerm || !systemEnabled;
        }

        // Refresh the displayed unit and values when coming back to activity
        updateSpeedUnit();
        // Distance and speed are reset to zero here before timerTask runs.
        distanceText.setText(DistanceFormatter.format(this, 0.0));
        resetSpeed();
        // A walk still shown, running or paused, gets its values back at once.
        timerTask.run();
    }

    /**
     * Puts the screen into the paused state: both running flags false, pending pause work
     * cancelled, and the button showing Resume with a play icon on the blue tint.
     */
    public final void showResumeState() {
        isRunning = false;
        timerActive = false; // Stop the UI timer
        pauseHandler.removeCallbacks(pauseTask); // Cancel any pending pause task
        startPauseButton.setText(R.string.msg_resume);
        startPauseButton.setIconResource(R.drawable.ic_play_white);
        startPauseButton.setBackgroundTintList(ActivityCompat.getColorStateList(this, R.color.blue_2));
    }

    /**
     * Gives the walk a random UUID and stores one point per entry, numbered from 0. For example,
     * three locations become points 0, 1 and 2 under the same session id. Accuracy, speed and time
     * are stored as null when the fix lacks them, and a time of 0 also becomes null. Returns the
     * id used.
     */
    public final String saveSession(ArrayList<Location> locs, ArrayList<LatLng> rawPoints) {
        String sessionId = UUID.randomUUID().toString();

        ArrayList<WalkingRawPoint> pointsToInsert = new ArrayList<>();

        // 1. If we have processed locations, save those to preserve speed/accuracy
        for (int i = 0; i < locs.size(); i++) {
            Location loc = locs.get(i);
            pointsToInsert.add(new WalkingRawPoint(
                    null,
                    sessionId,
                    i,
                    loc.getLatitude(),
                    loc.getLongitude(),
                    loc.hasAccuracy() ? loc.getAccuracy() : null,
                    loc.hasSpeed() ? loc.getSpeed() : null,
                    loc.getTime() > 0 ? loc.getTime() : null));
        }

        // 2. Fallback: If processed locations are empty, save the route points
        if (pointsToInsert.isEmpty()) {
            for (int i = 0; i < rawPoints.size(); i++) {
                LatLng pt = rawPoints.get(i);
                pointsToInsert.add(new WalkingRawPoint(
                        null,
                        sessionId,
                        i,
                        pt.latitude,
                        pt.longitude,
                        null,
                        null,
                        null));
            }
        }

        MyApplication app = (MyApplication) getApplication();
        app.database.walkingRawPointDao().insertAll(pointsToInsert);

        return sessionId;
    }

    // --- Map & Logic ---
    public final void resetWalk() {
        showResumeState();
        lastDistance = -1;
        segmentCount = 0;
        locations.clear();
        routePoints.clear();
        sampleCount = 0;
        startPending = false;

        // Removing the polyline from the map and nulling the field means the next route starts a
        // new line instead of extending the old one.
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }

        distanceText.setText(getString(R.string.dist_meter_format, 0d));
        timerText.setText("00:00");
        paceText.setText(getString(R.string.pace_format, 0, 0));
        speedText.setText("0.0");
        caloriesText.setText("0");
        startPauseButton.setText(R.string.msg_start);
        startPauseButton.setIconResource(R.drawable.ic_play_white);
        finishButton.setVisibility(View.GONE);

        // Return to current location if permissions allow
        moveToMyLocation();
    }

    /**
     * Each view is null-checked, because the view fields stay null when onCreate finished the
     * activity before setContentView.
     */
    public final void setSavingState(boolean saving) {
        isSaving = saving;
        if (finishButton != null) {
            finishButton.setEnabled(!saving);
            finishButton.setAlpha(saving ? 0.6f : 1.0f);
        }
        if (startPauseButton != null) {
            startPauseButton.setEnabled(!saving);
            startPauseButton.setAlpha(saving ? 0.6f : 1.0f);
        }
        if (preparingOverlay != null) {
            preparingOverlay.setVisibility(saving ? View.VISIBLE : View.GONE);
        }
    }



    /**
     * Shows the notification rationale in a custom layout whose settings and continue buttons get
     * WalkingDialogClickListener objects that hold this dialog. The window is made transparent so
     * only the layout's own background shows. Its size is set after show, since showing the dialog
     * applies the window's default size and would replace an earlier setting.
     */
    public final void showNotificationRationale() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_notification_rationale, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        dialogView
                .findViewById(R.id.settings_btn)
                .setOnClickListener(
                        new WalkingDialogClickListener(this, dialog, 0));

        dialogView
                .findViewById(R.id.continue_btn)
                .setOnClickListener(
                        new WalkingDialogClickListener(this, dialog, 1));

        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.show();

        if (dialog.getWindow() != null) {
            dialog
                    .getWindow()
                    .setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Asks the settings client whether the device meets settingsRequest. Success and failure each
     * go to a LocationSettingsListener that carries isWalkingStart.
     */
    @SuppressLint("MissingPermission")
    public final void checkLocationSettings(boolean isWalkingStart) {
        // Both clients are set in onCreate, so they are null only when onCreate exited early; a
        // pending start is dropped and an alert is shown instead.
        if (settingsClient == null || settingsRequest == null) {
            // Fallback: If clients are null, GPS is basically not available
            if (isWalkingStart) {
                startPending = false;
            }
            AppUtils.showAlert(this, getString(R.string.walking_location_service_disabled), false);
            return;
        }

        TaskHandle task = settingsClient.checkLocationSettings(settingsRequest);

        task.addSuccessListener(
                this,
                new LocationSettingsListener(this, isWalkingStart));

        // Failure listener bound to this activity's lifecycle
        LocationSettingsListener failureListener = new LocationSettingsListener(this, isWalkingStart);
        // The failure listener is attached by hand: the entry joins the task's listener list and
        // is registered with this activity's lifecycle callbacks. notifyIfComplete is called only
        // after both steps, so the entry is already in place if the task has already finished.
        TaskHandleImpl taskImpl = (TaskHandleImpl) task;
        FailureListenerEntry entry = new FailureListenerEntry(TaskExecutorHolder.MAIN_THREAD, failureListener);
        taskImpl.listeners.add(entry);
        LifecycleCallbacks.forActivity(this).register(entry);
        taskImpl.notifyIfComplete();
    }

    /**
     * Each gate that fails shows UI and returns, and its answer later calls startWalk again. An
     * unseen disclosure shows the dialog, a missing permission is requested with code 1, and
     * disabled location sets startPending before the settings check. Only when all three pass does
     * the walk run.
     */
    @SuppressLint("MissingPermission")
    public final void startWalk() {
        // --- 1. Initial Permission Checks ---
        MySharedPreferences prefs = MySharedPreferences.getInstance(MeasurementWalkingActivity.this);
        // Location Disclosure Check
        boolean hasLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // The disclosure dialog is shown on every start attempt until the preference records it as
        // shown; its OK button gets a WalkingDialogClickListener that holds this dialog.
        if (!prefs.isLocationDisclosureShown()) {
            View dialogView = getLayoutInflater().inflate(R.layout.location_permission, null);

            // Manual UI Setup
            TextView tvTitle = dialogView.findViewById(R.id.lblTitle);
            TextView tvMessage = dialogView.findViewById(R.id.lblMessage);
            com.google.android.material.button.MaterialButton btnOk = dialogView.findViewById(R.id.btnOk);

            if (tvTitle != null) tvTitle.setText(R.string.location_disclosure_title);
            if (tvMessage != null) tvMessage.setText(R.string.location_disclosure_message);
            if (btnOk != null) btnOk.setText(R.string.location_disclosure_button);


            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);

            // User taps "Cancel" button
            dialogView.findViewById(R.id.btnCancel).setOnClickListener(new DialogClickHandler(dialog, 8));

            dialogView
                    .findViewById(R.id.btnOk)
                    .setOnClickListener(
                            new WalkingDialogClickListener(this, dialog, 2));

            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            }
            return;
        }

        if (!hasLocationPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }

        // GPS Setting Check
        if (!MainActivity.isLocationEnabled(this)) {
            // Keeps in memory that the user wanted to start recording, so the settings result
            // resumes the start.
            startPending = true; // Recuerda (en memoria) que el usuario quería iniciar la grabación
            checkLocationSettings(true);
            return;
        } else {
            startPending = false;
        }

        // --- 2. Update UI & Logic ---

        isRunning = true;
        SystemClock.uptimeMillis();
        // A zero delay still queues the timer task for the main loop, so its first run comes after
        // this method has updated the buttons and started the service.
        uiHandler.postDelayed(timerTask, 0L);
        // UI Updates
        startPauseButton.setText(R.string.msg_pause);
        startPauseButton.setIconResource(R.drawable.ic_pause_white);
        startPauseButton.setBackgroundTintList(ActivityCompat.getColorStateList(this, R.color.red_wrong));
        finishButton.setVisibility(View.VISIBLE);

        // --- 3. Launch Service ---
        Intent serviceIntent = new Intent(this, WalkingTrackingService.class);
        // "ACTION_START" is the action set on the start intent; the "ACTION_STOP" action is
        // handled by handleStopAction.
        serviceIntent.setAction("ACTION_START");
        // Launch Service with Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }

    public final void resetSpeed() {
        speedText.setText("0.0");
    }

    /**
     * Returns early when the view is missing. METRIC shows the metric speed unit; every other unit
     * value shows the imperial one.
     */
    public final void updateSpeedUnit() {
        if (speedUnitText == null) return;

        MeasureUnit unit = MySharedPreferences.getInstance(this).getMeasureUnitEnum();
        if (unit == MeasureUnit.METRIC) {
            speedUnitText.setText(getString(R.string.unit_speed_metric));
        } else {
            speedUnitText.setText(getString(R.string.unit_speed_imperial));
        }
    }

}
