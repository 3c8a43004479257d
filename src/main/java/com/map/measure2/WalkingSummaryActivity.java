/*
 * Shows the summary of a finished walk: it reads stats, coordinates and pace samples from the
 * launching Intent, fills in any missing display values, draws a pace chart, and draws the route
 * on a Google map once onMapReady arrives asynchronously. Route and fallback pace data come from
 * loadRawPoints, which looks up raw points by the saved measurement id first and then by the
 * walking session id; loadLatLngs falls back to the Intent's coordinates when the database has
 * none. The fields measurementId and saved are shared state: they pick the lookup key, and they
 * decide whether onDestroy deletes the session's raw points. saveWalkingSession sets both after
 * its database transaction, and buttons act through listener objects that are handed this
 * activity.
 */
package com.map.measure2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.material.button.MaterialButton;
import com.map.measure2.db.CoordinateCacheDao;
import com.map.measure2.db.RoomMeasureStoreDao;
import com.map.measure2.db.WalkingRawPointDao;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureUnit;
import com.map.measure2.model.MySharedPreferences;
import com.map.measure2.model.WalkingRawPoint;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.Formatters;
import unnamed.GeoUtils;
import unnamed.ListUtils;
import unnamed.MapLoadedCallback;
import unnamed.PaceAxisFormatter;
import unnamed.SaveButtons;
import unnamed.SaveClickListener;
import unnamed.SaveTransaction;
import unnamed.SimplifyUtils;
import unnamed.SummaryClickListener;
import unnamed.SummaryLongClickListener;
import unnamed.ViewUtils;

public class WalkingSummaryActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady assigns it, so nothing may draw on it before the map callback has run.
     */
    public GoogleMap map;
    /**
     * True when the Intent carried a positive MEASUREMENT_ID or after saveWalkingSession succeeds;
     * while false, onDestroy may delete the session's raw points.
     */
    public boolean saved = false;
    /**
     * -1 means not persisted; loadRawPoints uses it only when it is positive.
     */
    public long measurementId = -1;
    /**
     * Display strings taken as given from the Intent; any may be null, and onCreate recomputes
     * time, pace, speed and calories when they are missing or hold a placeholder.
     */
    public String distance, time, pace, calories, speed;
    /**
     * Raw totals used only to recompute missing display strings; both default to 0 when the Intent
     * lacks them.
     */
    public double distanceValue;
    public long durationMillis;
    public LineChart paceChart;
    /**
     * Pace values in minutes per kilometre or per mile, depending on the unit setting; 0 marks a
     * bucket with no usable speed.
     */
    public float[] paceSamples;

    /**
     * Key for raw points that are not yet linked to a saved measurement; onDestroy deletes by this
     * key.
     */
    public String walkingSessionUniqueId;
    /**
     * Filled from the Intent's "lat&lon" strings; it is read only when the database returns no raw
     * points.
     */
    public final ArrayList<LatLng> coordinates = new ArrayList<>();

    /** Reduces a path according to the given walking map mode. */
    public static List<LatLng> simplifyForMode(int mode, List<LatLng> path) {
        // A null path, or one of two points or fewer, comes back as the same object unchanged;
        // larger paths always yield a new list.
        if (path != null && path.size() > 2) {
            // Mode 7 keeps every point, but as a copy.
            if (mode == 7) {
                return new ArrayList<>(path);
            }
            if (mode == 1 || mode == 2 || mode == 3) {
                return SimplifyUtils.simplifyLevel(mode, path);
            }
            // The budget is three times the size of the mode 4 result, at least 3 and at most the
            // path size: for a 1000-point path whose mode 4 result has 120 points, the target is
            // min(1000, max(3, 360)) = 360.
            if (mode == 5) {
                List<LatLng> base = simplifyForMode(4, path);
                int baseSize = base != null ? base.size() : 0;
                return SimplifyUtils.simplifyToCount(5, Math.min(path.size(), Math.max(3, baseSize * 3)), path);
            }
            // Mode 6 doubles the mode 5 result, so it runs the mode 5 and mode 4 calculations
            // first through recursion.
            if (mode == 6) {
                List<LatLng> base = simplifyForMode(5, path);
                int baseSize = base != null ? base.size() : 0;
                return SimplifyUtils.simplifyToCount(6, Math.min(path.size(), Math.max(3, baseSize * 2)), path);
            }
            // Mode 4, and any mode not handled above, scales the size of the simplifyLevel(3)
            // result by three.
            List<LatLng> base = SimplifyUtils.simplifyLevel(3, path);
            int baseSize = base != null ? base.size() : 0;
            return SimplifyUtils.simplifyToCount(4, Math.min(path.size(), Math.max(3, baseSize * 3)), path);
        }
        return path;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When this check fails the activity finishes before any layout, Intent parsing or
        // database access.
        if (!GeoUtils.isAvailable(this)) {
            finish();
            return;
        }

        ViewUtils.setStatusBarColor(getWindow(), getColor(R.color.colorPrimary));
        setContentView(R.layout.activity_walking_summary);

        Intent intent = getIntent();
        if (intent != null) {
            // Each entry is split on '&'; an entry with fewer than two parts or with either number
            // unparseable is skipped, and parts after the second are ignored.
            ArrayList<String> coordStr = intent.getStringArrayListExtra("LIST_COORDINATES");
            if (coordStr != null) {
                for (String s : coordStr) {
                    final String[] loc = s.split("&");
                    if (loc.length >= 2) {
                        final Double lat = GeoUtils.parseDouble(loc[0]);
                        final Double lon = GeoUtils.parseDouble(loc[1]);
                        if (lat != null && lon != null) {
                            final LatLng ll = new LatLng(lat, lon);
                            coordinates.add(ll);
                        }
                    }
                }
            }
            distance = intent.getStringExtra("DISTANCE");
            time = intent.getStringExtra("TIME");
            pace = intent.getStringExtra("PACE");
            speed = intent.getStringExtra("SPEED");
            calories = intent.getStringExtra("CALORIES");
            distanceValue = intent.getDoubleExtra("DISTANCE_VALUE", 0);
            durationMillis = intent.getLongExtra("DURATION_VALUE", 0);
            paceSamples = intent.getFloatArrayExtra("PACE_SAMPLES");
            walkingSessionUniqueId = intent.getStringExtra("WALKING_SESSION_UNIQUE_ID");
            measurementId = intent.getLongExtra("MEASUREMENT_ID", -1);
            // Only a positive id counts as saved, so the -1 default leaves the session unsaved.
            saved = measurementId > 0;
        }

        // Fallback: rebuild pace samples from raw points if live sampling missed.
        if (paceSamples == null || paceSamples.length < 2) {
            List<WalkingRawPoint> raw = loadRawPoints();
            if (raw.size() >= 2) {
                MeasureUnit unit = MySharedPreferences.getInstance(this).getMeasureUnitEnum();
                final int targetSamples = 180;
                // Windows are about raw.size()/180 points wide: 900 points give step 5 and i = 5,
                // 10, …, 895, so 179 buckets; 100 points give step 1 and 99 two-point buckets.
                // Points after the last multiple of step are not covered.
                int step = Math.max(1, raw.size() / targetSamples);
                ArrayList<Float> buckets = new ArrayList<>();
                for (int i = step; i < raw.size(); i += step) {
                    // Each window runs from i - step to i inclusive, so neighbouring buckets share
                    // their boundary point.
                    int from = Math.max(0, i - step);
                    int to = i;
                    float speedSum = 0f;
                    int speedCount = 0;
                    for (int k = from; k <= to; k++) {
                        Float v = raw.get(k).getPointSpeedInMetersPerSecond();
                        // Speeds at or below 0.2 m/s count as standing still or missing and are
                        // left out of the average.
                        if (v != null && v > 0.2f) {
                            speedSum += v;
                            speedCount++;
                        }
                    }
                    float paceMin = 0f;
                    if (speedCount > 0) {
                        paceMin = speedToPaceMinutes(speedSum / speedCount, unit);
                    } else {
                        // Fallback when no point in the window has a usable speed: the haversine
                        // length of the window divided by its elapsed time. It needs increasing
                        // timestamps and more than 1 m of movement; otherwise the bucket stays 0.
                        double segMeters = 0;
                        for (int k = from + 1; k <= to; k++) {
                            WalkingRawPoint a = raw.get(k - 1);
                            WalkingRawPoint b = raw.get(k);
                            segMeters += computeDistanceMeters(a.getPointLatitude(), a.getPointLongitude(), b.getPointLatitude(), b.getPointLongitude());
                        }
                        Long t0 = raw.get(from).getPointTimeInMilliseconds();
                        Long t1 = raw.get(i).getPointTimeInMilliseconds();
                        if (t0 != null && t1 != null && t1 > t0 && segMeters > 1) {
                            double seconds = (t1 - t0) / 1000.0;
                            if (seconds > 0) {
                                float spd = (float) (segMeters / seconds);
                                paceMin = speedToPaceMinutes(spd, unit);
                            }
                        }
                    }
                    buckets.add(paceMin);
                }
                // A single bucket is not enough for a line, so paceSamples is then left as it was
                // and the chart is hidden below.
                if (buckets.size() >= 2) {
                    paceSamples = new float[buckets.size()];
                    for (int i = 0; i < buckets.size(); i++) paceSamples[i] = buckets.get(i);
                }
            }
        }

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.walking_summary);
        }

        // Recompute missing display values from duration/distance if needed.
        if (time == null || time.isEmpty() || time.equals("--:--")) {
            if (durationMillis > 0) {
                time = Formatters.formatDuration(durationMillis);
            }
        }
        // Pace is recomputed only when distance is positive; durationMillis is passed through even
        // when it is 0.
        if (pace == null || pace.isEmpty() || pace.equals("--'--\"")) {
            if (distanceValue > 0) {
                pace = Formatters.formatPace(this, distanceValue, durationMillis);
            }
        }
        // -1 signals a missing or unparseable speed. If the distance is also 0 it stays -1, and
        // the display later clamps it to 0.
        double speedReadable = parseLeadingNumber(speed);
        if (speedReadable < 0 && distanceValue > 0) {
            String avgSpeed = Formatters.formatSpeed(this, distanceValue, durationMillis);
            speedReadable = parseLeadingNumber(avgSpeed);
        }
        if (calories == null || calories.isEmpty()) {
            // Calories are derived from duration alone whenever the Intent gave none.
            if (durationMillis > 0) {
                calories = Formatters.formatCalories(durationMillis);
            }
        }

        TextView tvDistance = findViewById(R.id.summary_distance);
        TextView tvTime = findViewById(R.id.summary_time);
        TextView tvPace = findViewById(R.id.summary_pace);
        TextView tvSpeed = findViewById(R.id.summary_speed);
        TextView tvCalories = findViewById(R.id.summary_calories);
        TextView tvDistanceLabel = findViewById(R.id.summary_distance_label);
        TextView tvTimeLabel = findViewById(R.id.summary_time_label);
        TextView tvPaceLabel = findViewById(R.id.summary_pace_label);
        TextView tvSpeedLabel = findViewById(R.id.summary_speed_label);
        TextView tvCaloriesLabel = findViewById(R.id.summary_calories_label);

        if (tvDistance != null) {
            tvDistance.setText(distance != null ? distance : "--");
        }
        if (tvTime != null) {
            tvTime.setText(time != null && !time.isEmpty() ? time : "--:--");
        }
        if (tvPace != null) {
            tvPace.setText((pace != null && !pace.isEmpty()) ? pace : "--'--\"");
        }
        if (tvSpeed != null) {
            // Any exception while reading the unit or formatting leaves "--" in place of the
            // speed.
            try {
                MeasureUnit unit = MySharedPreferences.getInstance(this).getMeasureUnitEnum();
                String unitLabel = unit == MeasureUnit.METRIC ? getString(R.string.unit_speed_metric) : getString(R.string.unit_speed_imperial);
                tvSpeed.setText(getString(R.string.speed_format, Math.max(0, speedReadable), unitLabel));
            } catch (Exception e) {
                tvSpeed.setText("--");
            }
        }
        if (tvCalories != null) {
            tvCalories.setText(calories != null ? calories : "0");
        }

        // Style stat labels and values
        int labelColor = getColor(R.color.stats_label);
        // Null label or value views are skipped inside bindStat, so missing layout views are
        // tolerated here.
        bindStat(tvDistanceLabel, tvDistance, getString(R.string.walking_total_distance), labelColor, getColor(R.color.stats_distance_primary));
        bindStat(tvTimeLabel, tvTime, getString(R.string.time_label), labelColor, getColor(R.color.stats_time));
        bindStat(tvPaceLabel, tvPace, getString(R.string.avg_pace), labelColor, getColor(R.color.stats_pace));
        bindStat(tvSpeedLabel, tvSpeed, getString(R.string.avg_speed_label), labelColor, getColor(R.color.stats_speed));
        bindStat(tvCaloriesLabel, tvCalories, getString(R.string.calories), labelColor, getColor(R.color.stats_calories));

        paceChart = findViewById(R.id.pace_chart);

        // Setup buttons
        findViewById(R.id.btn_discard).setOnClickListener(new SummaryClickListener(this, 0));

        findViewById(R.id.btn_show_on_map).setOnClickListener(new SummaryClickListener(this, 1));

        findViewById(R.id.btn_stats).setOnClickListener(new SummaryClickListener(this, 2));

        findViewById(R.id.btn_history).setOnClickListener(new SummaryClickListener(this, 3));

        ImageButton btnMapType = findViewById(R.id.btn_map_type);
        btnMapType.setOnClickListener(new SummaryClickListener(this, 4));

        MaterialButton btnSave = findViewById(R.id.btn_save);
        MaterialButton btnStartNew = findViewById(R.id.btn_start_new);
        // A session opened already saved shows the same button state that saveWalkingSession sets
        // after a successful save.
        if (saved) {
            btnSave.setEnabled(false);
            btnSave.setAlpha(0.5f);
            btnSave.setText(R.string.saved);
            btnStartNew.setVisibility(View.VISIBLE);
        }

        // SaveClickListener is given both buttons so the save path can update them.
        btnSave.setOnClickListener(new SaveClickListener(5, this, btnSave, btnStartNew));

        btnStartNew.setOnClickListener(new SummaryClickListener(this, 5));

        // Setup pace chart
        View chartContainer = findViewById(R.id.pace_chart_container);
        if (paceSamples != null && paceSamples.length >= 2) {
            // Pace: lower = faster, so invert chart (lower on y = better)
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < paceSamples.length; i++) {
                // Samples outside the range 0 to 60 are dropped, but the x value stays the
                // original index, so dropped samples leave gaps instead of shifting later points
                // left.
                if (paceSamples[i] > 0 && paceSamples[i] < 60) {
                    entries.add(new Entry(i, paceSamples[i]));
                }
            }
            if (entries.size() >= 2) {
                if (chartContainer != null) chartContainer.setVisibility(View.VISIBLE);
                LineDataSet dataSet = new LineDataSet(entries, getString(R.string.pace_label));
                dataSet.setColor(Color.parseColor("#007AFF"));
                dataSet.setLineWidth(2.5f);
                dataSet.setDrawCircles(false);
                dataSet.setDrawValues(false);
                dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(Color.parseColor("#007AFF"));
                dataSet.setFillAlpha(40);

                LineData lineData = new LineData(dataSet);
                paceChart.setData(lineData);
                paceChart.getDescription().setEnabled(false);
                paceChart.getLegend().setEnabled(false);
                paceChart.setTouchEnabled(true);
                paceChart.setDragEnabled(true);
                paceChart.setScaleEnabled(true);
                paceChart.setPinchZoom(true);
                paceChart.setDoubleTapToZoomEnabled(true);
                paceChart.setHighlightPerDragEnabled(true);
                paceChart.setDrawGridBackground(false);
                paceChart.setOnLongClickListener(new SummaryLongClickListener(this, 2));

                // X axis
                XAxis xAxis = paceChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setDrawLabels(false);

                // Y axis — inverted for pace
                YAxis yLeft = paceChart.getAxisLeft();
                // Inverted so that lower pace values, which are faster, are drawn higher.
                yLeft.setInverted(true);
                yLeft.setDrawGridLines(true);
                yLeft.setGridColor(Color.parseColor("#F0F0F0"));
                yLeft.setTextColor(Color.GRAY);
                yLeft.setTextSize(10f);
                MeasureUnit unit = MySharedPreferences.getInstance(this).getMeasureUnitEnum();
                String paceUnit = unit == MeasureUnit.METRIC ? getString(R.string.unit_pace_metric) : getString(R.string.unit_pace_imperial);
                yLeft.setValueFormatter(new PaceAxisFormatter(2, paceUnit));

                // Average pace reference line
                float avgPace = 0;
                if (paceSamples != null && paceSamples.length != 0) {
                    float sum = 0;
                    int validCount = 0;
                    // Averages every positive sample, including values of 60 or more that the
                    // plotted line leaves out.
                    for (float s : paceSamples) {
                        if (s > 0) {
                            sum += s;
                            validCount++;
                        }
                    }
                    if (validCount > 0) avgPace = sum / validCount;
                }
                if (avgPace > 0) {
                    LimitLine ll = new LimitLine(avgPace, "Avg Pace");
                    ll.setLineColor(Color.parseColor("#FF5722"));
                    ll.setLineWidth(1f);
                    ll.enableDashedLine(10f, 10f, 0f);
                    ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    ll.setTextSize(10f);
                    yLeft.addLimitLine(ll);
                }

                paceChart.getAxisRight().setEnabled(false);
                paceChart.invalidate();
            } else {
                if (chartContainer != null) chartContainer.setVisibility(View.GONE);
            }
        } else {
            if (chartContainer != null) chartContainer.setVisibility(View.GONE);
        }

        // Setup map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.summary_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup runs only when the activity is really finishing (not on a configuration change),
        // was never saved, and has a session id; the back arrow in onOptionsItemSelected leads
        // here through finish().
        if (isFinishing() && !isChangingConfigurations() && !saved && walkingSessionUniqueId != null && !walkingSessionUniqueId.isEmpty()) {
            // User left summary without saving -> remove transient raw points.
            MyApplication app = (MyApplication) getApplication();
            app.database.walkingRawPointDao().deleteUnsavedWalkingSession(walkingSessionUniqueId);
        }
        super.onDestroy();
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        // Apply user's preferred map type
        MySharedPreferences pref = MySharedPreferences.getInstance(this);
        // The map type comes from the walking preference before any route is drawn.
        googleMap.setMapType(pref.getWalkingMapType().getValue());

        ArrayList<LatLng> geo = loadLatLngs();
        // With no points at all, the map shows no polyline, markers or bounds.
        if (geo.isEmpty()) return;

        final List<LatLng> mapRoad;
        List<LatLng> filteredPath = geo;
        int targetMapPoints;
        // Routes of up to 450 points keep their full size as the budget. Longer routes get 35
        // points per kilometre plus 280, plus 4 per sharp turn, clamped to 450–2200 and then to
        // the route size. For example, a 5 km walk with 2000 points and 60 turns gives ceil(175) +
        // 280 + 240 = 695.
        if (geo.size() <= 450) {
            targetMapPoints = geo.size();
        } else {
            double totalMeters = 0;
            for (int i = 1; i < geo.size(); i++) {
                totalMeters += GeoUtils.distanceMeters(geo.get(i - 1), geo.get(i));
            }

            int turns = 0;
            for (int i = 1; i < geo.size() - 1; i++) {
                LatLng prev = geo.get(i - 1);
                LatLng cur = geo.get(i);
                LatLng next = geo.get(i + 1);
                double d1 = GeoUtils.distanceMeters(prev, cur);
                double d2 = GeoUtils.distanceMeters(cur, next);
                // Legs shorter than 3 m are skipped so that GPS jitter does not count as turns.
                if (d1 < 3.0 || d2 < 3.0) continue;

                double b1 = SimplifyUtils.bearing(prev, cur);
                double b2 = SimplifyUtils.bearing(cur, next);
                double turn = Math.abs(b1 - b2);
                // Folds the bearing difference into 0–180, so bearings of 350 and 10 differ by 20
                // degrees and count as a turn.
                if (turn > 180.0) turn = 360.0 - turn;
                if (turn >= 18.0) turns++;
            }

            int distanceBased = (int) Math.ceil(totalMeters / 1000.0 * 35.0);
            int turnAware = distanceBased + 280 + turns * 4;
            targetMapPoints = Math.min(2200, Math.max(450, turnAware));
            targetMapPoints = Math.min(geo.size(), targetMapPoints);
        }

        if (geo.size() > 2) {
            if (geo.size() > 2) {
                ArrayList<LatLng> preserved = new ArrayList<>();
                // The first point is always kept. A middle point is kept if it is at least 0.9
                // from the last kept point, as measured by SimplifyUtils.distance, or if the path
                // turns there by 18 degrees or more.
                preserved.add(geo.get(0));
                for (int k = 1; k < geo.size() - 1; k++) {
                    LatLng last = (LatLng) ListUtils.fromEnd(1, preserved);
                    LatLng cur = geo.get(k);
                    LatLng next = geo.get(k + 1);
                    double d = SimplifyUtils.distance(last, cur);
                    if (d >= 0.9) {
                        preserved.add(cur);
                        continue;
                    }
                    if (SimplifyUtils.turnAngle(last, cur, next) >= 18.0) {
                        preserved.add(cur);
                    }
                }
                // The final point is appended unless it is already the last kept point, so the end
                // marker matches the real end of the route.
                LatLng end = (LatLng) ListUtils.fromEnd(1, geo);
                if (!SimplifyUtils.isSamePoint((LatLng) ListUtils.fromEnd(1, preserved), end)) {
                    preserved.add(end);
                }
                filteredPath = preserved;
            }

            filteredPath = SimplifyUtils.refineCorners(SimplifyUtils.smoothPath(filteredPath, 2, 32.0), 34.0, 28.0);

            // Reduction runs only when the smoothed path is over budget.
            if (targetMapPoints > 0 && filteredPath.size() > targetMapPoints) {
                List<LatLng> tightened = new ArrayList(filteredPath);
                double tolerance = 0.8;

                // First: gradually increase tolerance until the target is met.
                while (tightened.size() > targetMapPoints && tolerance <= 6.0) {
                    tightened = SimplifyUtils.simplifyWithTolerance(filteredPath, tolerance);
                    tolerance += 0.6;
                }

                // Fallback to a fixed simplification level.
                if (tightened.size() > targetMapPoints) {
                    tightened = SimplifyUtils.simplifyLevel(3, filteredPath);
                }

                // Second adaptive pass on the reduced path.
                tolerance = 0.8;
                // Unlike the first loop, this one simplifies its own previous result each time, so
                // reductions add up over tolerances from 0.8 to about 8.0.
                while (tightened.size() > targetMapPoints && tolerance <= 8.0) {
                    tightened = SimplifyUtils.simplifyWithTolerance(tightened, tolerance);
                    tolerance += 0.8;
                }

                // Smoothing runs again after reduction, and the point count is not checked against
                // the budget afterwards.
                tightened = SimplifyUtils.refineCorners(SimplifyUtils.smoothPath(tightened, 1, 36.0), 38.0, 34.0);
                filteredPath = tightened;
            }
        }
        mapRoad = filteredPath;

        if (mapRoad == null || mapRoad.isEmpty()) return;

        map.addPolyline(new PolylineOptions()
                .addAll(mapRoad)
                .color(Color.parseColor("#007AFF"))
                .width(Float.parseFloat(getString(R.string.walking_summary_line_width)))
                .startCap(new RoundCap())
                .endCap(new RoundCap())
                .jointType(JointType.ROUND));

        // Start marker
        map.addMarker(new MarkerOptions()
                .position(mapRoad.get(0))
                .title("Start")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

        // End marker
        map.addMarker(new MarkerOptions()
                .position(mapRoad.get(mapRoad.size() - 1))
                .title("End")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

        // Fit map to bounds
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng ll : mapRoad) {
            boundsBuilder.include(ll);
        }
        // Fitting the camera waits for the map-loaded callback, which gets the builder holding
        // every drawn point.
        googleMap.setOnMapLoadedCallback(new MapLoadedCallback(map, 5, boundsBuilder));

        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here lets onDestroy remove the raw points of an unsaved session.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final ArrayList<LatLng> loadLatLngs() {
        List<WalkingRawPoint> raw = loadRawPoints();
        ArrayList<LatLng> out = new ArrayList<>();
        for (WalkingRawPoint p : raw) {
            out.add(new LatLng(p.getPointLatitude(), p.getPointLongitude()));
        }
        // Returns the coordinates field itself rather than a copy, so a caller that changed it
        // would change this activity's state.
        if (out.isEmpty()) return coordinates;
        return out;
    }

    public final List<WalkingRawPoint> loadRawPoints() {
        MyApplication app = (MyApplication) getApplication();
        WalkingRawPointDao dao = app.database.walkingRawPointDao();
        // A saved measurement id takes precedence over the session id; with neither, the result is
        // an empty list, never null.
        if (measurementId > 0) {
            return dao.getByMeasureStoreId(measurementId);
        }
        if (walkingSessionUniqueId != null && !walkingSessionUniqueId.isEmpty()) {
            return dao.getByWalkingSessionUniqueId(walkingSessionUniqueId);
        }
        return new ArrayList<>();
    }

    public final void saveWalkingSession(RoomMeasureStoreDao measureDao,
                                         CoordinateCacheDao coordinateCacheDao,
                                         MeasureStore store,
                                         SaveButtons saveButtons) {
        final MaterialButton btnSave = (MaterialButton) saveButtons.saveButton;
        try {
            MyApplication app = (MyApplication) getApplication();
            final long[] insertedId = new long[1];
            // SaveTransaction gets a one-element array as an out-parameter for the inserted id.
            app.database.runInTransaction(new SaveTransaction(this, measureDao, store, insertedId, app, coordinateCacheDao));

            // If the transaction leaves the slot unset, the id stays 0, which loadRawPoints treats
            // as having no saved id.
            measurementId = insertedId[0];
            // Setting saved stops onDestroy from deleting the raw points that now belong to the
            // stored measurement.
            saved = true;
            Toast.makeText(this, R.string.activity_saved, Toast.LENGTH_SHORT).show();

            ((WalkingSummaryActivity) saveButtons.owner).saved = true;
            final View btnStartNew = (MaterialButton) saveButtons.startNewButton;
            btnSave.setEnabled(false);
            btnSave.setAlpha(0.5f);
            btnSave.setText(R.string.saved);
            btnStartNew.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // On failure the exception message is shown and the save button is enabled again so
            // the user can retry.
            Toast.makeText(this, getString(R.string.save_failed, e.getMessage()), Toast.LENGTH_SHORT).show();
            btnSave.setEnabled(true);
        }
    }

    /** Bind a stat label + value onto the stats-board style. */
    public static void bindStat(TextView label, TextView value, String labelText, int labelColor, int valueColor) {
        if (label != null) {
            label.setText(labelText);
            label.setTextColor(labelColor);
        }
        if (value != null) {
            value.setTextColor(valueColor);
        }
    }

    /**
     * Optional sign, then digits, then an optional fraction after either a dot or a comma, so "4,5
     * km/h" yields "4,5".
     */
    public static final java.util.regex.Pattern NUMBER_PATTERN =
            java.util.regex.Pattern.compile("[-+]?\\d+(?:[.,]\\d+)?");

    /**
     * Uses find rather than a match from the start, so the first number anywhere in the text is
     * taken. It returns -1 for null, blank, digit-free or unparseable text, and callers treat any
     * negative result as missing.
     */
    public static double parseLeadingNumber(String s) {
        if (s == null || s.trim().isEmpty()) return -1;
        java.util.regex.Matcher m = NUMBER_PATTERN.matcher(s.trim());
        if (m.find()) {
            try {
                final Double value = GeoUtils.parseDouble(m.group());
                return value != null ? value : -1;
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    public final void bindModeItem(View root, int level) {
        TextView levelBadge = root.findViewById(R.id.text_selected_level);
        TextView modeName = root.findViewById(R.id.text_mode_name);
        TextView modeDescription = root.findViewById(R.id.text_mode_description);

        int mode = levelToMode(level);
        // The badge is one-based, so level 0 shows "1".
        levelBadge.setText(String.valueOf(level + 1));
        int name;
        // Names are chosen by ListUtils.ordinal of the mode, not by the mode itself; ordinal 1 and
        // any value not listed fall back to the balanced strings.
        switch (ListUtils.ordinal(mode)) {
            case 0: name = R.string.home_map_mode_aggressive; break;
            case 2: name = R.string.home_map_mode_preserve_shape; break;
            case 3: name = R.string.home_map_mode_full_points; break;
            case 4: name = R.string.home_map_mode_extreme_detail; break;
            case 5: name = R.string.home_map_mode_ultra_detail; break;
            case 6: name = R.string.home_map_mode_test_full_raw_points; break;
            default: name = R.string.home_map_mode_balanced; break;
        }
        modeName.setText(name);

        int desc;
        // Uses the same ordinal cases as the name switch, so each name stays paired with its own
        // subtitle.
        switch (ListUtils.ordinal(mode)) {
            case 0: desc = R.string.home_map_mode_aggressive_subtitle; break;
            case 2: desc = R.string.home_map_mode_preserve_shape_subtitle; break;
            case 3: desc = R.string.home_map_mode_full_points_subtitle; break;
            case 4: desc = R.string.home_map_mode_extreme_detail_subtitle; break;
            case 5: desc = R.string.home_map_mode_ultra_detail_subtitle; break;
            case 6: desc = R.string.home_map_mode_test_full_raw_points_subtitle; break;
            default: desc = R.string.home_map_mode_balanced_subtitle; break;
        }
        modeDescription.setText(desc);
    }

    /**
     * Level 1 and any unlisted level map to mode 2. Level 6 maps to mode 7, the copy-every-point
     * mode in simplifyForMode, only when the test resource flag is true; otherwise it also maps to
     * 2.
     */
    public final int levelToMode(int level) {
        if (level == 0) return 1;
        if (level == 2) return 3;
        if (level == 3) return 4;
        if (level == 4) return 5;
        if (level == 5) return 6;
        if (level == 6 && getResources().getBoolean(R.bool.test_walking_full_raw_points_enabled)) {
            return 7;
        }
        return 2;
    }

    public static float speedToPaceMinutes(float speedMs, MeasureUnit unit) {
        // At exactly 0.2 m/s a metric pace would be about 83.3 min (1000 / 0.2 = 5000 s), which is
        // inside the accepted range, so this early check is what rejects such crawling speeds.
        if (speedMs <= 0.2f) return 0f;
        // Divides metres per kilometre (1000) or per mile (1609.344) by the speed to get seconds,
        // then converts to minutes: 1.4 m/s gives 714.3 s, about 11.9 min per km, or 1149.5 s,
        // about 19.2 min per mile.
        float paceMin = (float) (((unit == MeasureUnit.METRIC ? 1000.0 : 1609.344) / speedMs) / 60.0);
        // Paces under 2 min or at 99 min and above return 0, the same marker used for "no data",
        // so the chart and average skip them.
        if (paceMin >= 2.0f && paceMin < 99.0f) return paceMin;
        return 0f;
    }

    /** Haversine distance in meters between two coordinates. */
    private static double computeDistanceMeters(double lat1, double lon1, double lat2, double lon2) {
        // Uses an earth radius of 6,371,000 m; for example, two points 0.001 degrees of latitude
        // apart come out about 111.2 m apart.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double halfLat = dLat / 2.0;
        double halfLon = dLon / 2.0;
        double h = Math.sin(halfLon) * (Math.sin(halfLon) * (Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lat1))))
                + Math.sin(halfLat) * Math.sin(halfLat);
        return Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0 * 6.371E06;
    }
}
