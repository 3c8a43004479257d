/*
 * Drives the walk summary screen and the route simplification helpers against a fresh database.
 * record writes a session's raw points and returns them as "lat&lng" strings, extras packs those
 * with display texts, numeric totals and pace samples into the intent the screen reads, and open
 * builds the screen and idles until its loading is done. The tests follow a walk from summary to
 * saved rows and back, a failed save and a discard, the pace chart with and without intent data,
 * the map and its buttons, and the simplify and mode helpers.
 */
package com.map.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.material.button.MaterialButton;
import com.map.measure2.db.AppDatabase;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureType;
import com.map.measure2.model.WalkingRawPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.SimplifyUtils;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    /**
     * One id ties the raw points, the intent extra and the saved entry's unique id together.
     */
    private static final String SESSION = "session-42";
    /**
     * Reassigned when a test swaps the application's database.
     */
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.fresh();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** A recorded session of n points going north, about 11 m apart, 1.4 m/s. */
    private ArrayList<String> record(int n, boolean withSpeed) {
        // Timestamps run 8 s apart from 1000 ms, so 11 m per 8 s matches the 1.4 m/s speed;
        // withSpeed false leaves the speed null.
        List<WalkingRawPoint> raw = new ArrayList<>();
        ArrayList<String> coordinates = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            double lat = 10.0 + i * 0.0001;
            raw.add(new WalkingRawPoint(null, SESSION, i, lat, 106.0, 5f, withSpeed ? 1.4f : null, 1000L + i * 8000L));
            coordinates.add(lat + "&106.0");
        }
        db.walkingRawPointDao().insertAll(raw);
        return coordinates;
    }

    /**
     * Texts such as DISTANCE are shown as given, while DISTANCE_VALUE and DURATION_VALUE are the
     * numbers a save stores.
     */
    private Intent extras(ArrayList<String> coordinates) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WalkingSummaryActivity.class)
                .putStringArrayListExtra("LIST_COORDINATES", coordinates)
                .putExtra("DISTANCE", "33 m").putExtra("TIME", "00:24").putExtra("PACE", "12'01\"")
                .putExtra("SPEED", "5.0").putExtra("CALORIES", "2")
                .putExtra("DISTANCE_VALUE", 33.3).putExtra("DURATION_VALUE", 24000L)
                .putExtra("PACE_SAMPLES", new float[]{12f, 11.5f, 70f, 12.5f})
                .putExtra("WALKING_SESSION_UNIQUE_ID", SESSION);
    }

    /**
     * Returns the controller rather than the activity so a test can destroy the screen later.
     */
    private static ActivityController<WalkingSummaryActivity> open(Intent intent) {
        ActivityController<WalkingSummaryActivity> controller = Robolectric.buildActivity(WalkingSummaryActivity.class, intent).setup();
        WalkingTest.idle();
        return controller;
    }

    private static String text(WalkingSummaryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void saveWalkEndToEnd() {
        WalkingSummaryActivity activity = open(extras(record(4, true))).get();
        int[] values = {R.id.summary_distance, R.id.summary_time, R.id.summary_pace, R.id.summary_speed, R.id.summary_calories};
        assertEquals("33 m", text(activity, R.id.summary_distance));
        assertEquals("5.0 km/h", text(activity, R.id.summary_speed));
        assertEquals(activity.getString(R.string.walking_total_distance), text(activity, R.id.summary_distance_label));
        assertEquals(activity.getColor(R.color.stats_pace), ((TextView) activity.findViewById(R.id.summary_pace)).getCurrentTextColor());

        // Saving writes the walking entry under the session id, links the session's 4 raw points
        // to it, copies 4 route rows into the coordinate cache, then disables the button, shows it
        // as saved and reveals the start-new button.
        activity.findViewById(R.id.btn_save).performClick();

        MeasureStore walk = db.measureStoreDao().loadWalkingHistoryOrderedByTimeDesc().get(0);
        assertEquals(MeasureType.WALKING, walk.getMeasureType());
        assertEquals(SESSION, walk.getUniqueId());
        assertEquals(33.3, walk.getMoveDistance(), 0.0);
        assertEquals(24000L, (long) walk.getDuration());
        assertNotNull(walk.getTimeRecord());
        assertEquals(4, db.walkingRawPointDao().getByMeasureStoreId(walk.getId()).size());
        assertEquals(4, db.coordinateCacheDao().getByMeasureId(walk.getId()).size());
        MaterialButton save = activity.findViewById(R.id.btn_save);
        assertFalse(save.isEnabled());
        assertEquals(activity.getString(R.string.saved), save.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_start_new).getVisibility());

        // A saved walk keeps its points when the screen closes; reopened from the list it shows as saved.
        activity.finish();
        assertEquals(4, db.walkingRawPointDao().getByMeasureStoreId(walk.getId()).size());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The saved walk is the only entry, so item 0 of the history list opens it; the reopened
        // screen must match the saving screen's five values and coordinates.
        main.measureListView.performItemClick(null, 0, 0);
        WalkingSummaryActivity reopened = WalkingTest.openFrom(main, WalkingSummaryActivity.class);
        assertTrue(reopened.saved);
        assertFalse(reopened.findViewById(R.id.btn_save).isEnabled());
        assertEquals(4, reopened.loadLatLngs().size());
        for (int id : values) assertEquals(text(activity, id), text(reopened, id));
        assertEquals(activity.coordinates, reopened.coordinates);
    }

    @Test
    public void leavingUnsavedDeletesThePointsAndFailedSaveCanBeRetried() {
        ActivityController<WalkingSummaryActivity> controller = open(extras(record(3, true)));
        WalkingSummaryActivity activity = controller.get();
        // The route rows cannot be written: the whole save is undone.
        db.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE CoordinateCache");
        activity.findViewById(R.id.btn_save).performClick();
        // No entry row is left behind, and the screen stays unsaved with the button enabled, so
        // saving can be tried again.
        assertEquals(0, db.measureStoreDao().loadAll().size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not save"));
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());
        assertFalse(activity.saved);

        // The application is pointed at a separate database file with its tables intact; a point
        // stored there for the session must be gone once the unsaved screen is discarded and
        // destroyed, and the final check reads that same database.
        db = ((MyApplication) activity.getApplication()).database = AppDatabase.getDatabase(activity, "other.db");
        db.walkingRawPointDao().insertAll(Arrays.asList(new WalkingRawPoint(null, SESSION, 0, 1, 2, null, null, null)));
        activity.findViewById(R.id.btn_discard).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertEquals(0, db.walkingRawPointDao().getByWalkingSessionUniqueId(SESSION).size());
    }

    @Test
    public void paceChartRecomputedValuesAndFallbacks() {
        WalkingSummaryActivity activity = open(extras(record(4, true))).get();
        // Four raw points give three pace entries, the last at x 3, while the average line uses
        // all four intent samples: (12 + 11.5 + 70 + 12.5) / 4 = 26.5.
        LineDataSet paces = activity.paceChart.getData().getDataSetByIndex(0);
        assertEquals(3, paces.getEntryCount());
        assertEquals(3f, paces.getEntryForIndex(2).getX(), 0f);
        // The pace axis is inverted, so smaller minutes per km plot higher; 8.5 formats as 8'30"
        // /km.
        assertTrue(activity.paceChart.getAxisLeft().isInverted());
        assertEquals((12f + 11.5f + 70f + 12.5f) / 4, activity.paceChart.getAxisLeft().getLimitLines().get(0).getLimit(), 1e-4f);
        assertEquals("8'30\" /km", activity.paceChart.getAxisLeft().getValueFormatter().getFormattedValue(8.5f));
        // A long click resets a zoomed chart to a zoom of 1.
        activity.paceChart.zoom(2f, 2f, 0, 0);
        activity.paceChart.performLongClick();
        assertEquals(1f, activity.paceChart.getZoomX(), 0f);

        // Without samples or texts: paces come from the raw points' speeds, values from the totals.
        Intent bare = new Intent(activity, WalkingSummaryActivity.class)
                .putExtra("DISTANCE_VALUE", 1000.0).putExtra("DURATION_VALUE", 600000L)
                .putExtra("WALKING_SESSION_UNIQUE_ID", SESSION);
        WalkingSummaryActivity rebuilt = open(bare).get();
        assertEquals(3, rebuilt.paceSamples.length);
        // Three paces from four points at 1.4 m/s: 1000 / 1.4 = 714.3 s per km, about 11.9
        // minutes.
        assertEquals(1000 / 1.4f / 60, rebuilt.paceSamples[0], 1e-3f);
        // From 1000 m in 600000 ms: time 10:00, pace 10'00" per km, speed 1 km in 1/6 h = 6.0
        // km/h; distance shows -- since only the number, not the DISTANCE text, was passed.
        assertEquals("10:00", text(rebuilt, R.id.summary_time));
        assertEquals("10'00\"", text(rebuilt, R.id.summary_pace));
        assertEquals("6.0 km/h", text(rebuilt, R.id.summary_speed));
        assertEquals("41", text(rebuilt, R.id.summary_calories));
        assertEquals("--", text(rebuilt, R.id.summary_distance));

        // Nothing to compute from: placeholders, and no chart.
        WalkingSummaryActivity empty = open(new Intent(activity, WalkingSummaryActivity.class)).get();
        assertEquals("--:--", text(empty, R.id.summary_time));
        assertEquals("--'--\"", text(empty, R.id.summary_pace));
        assertEquals(View.GONE, empty.findViewById(R.id.pace_chart_container).getVisibility());
    }

    @Test
    public void mapRouteButtonsAndPointBudget() {
        WalkingSummaryActivity activity = open(extras(record(4, true))).get();
        // The route starts at the first recorded point with round caps; markers sit at start and
        // end (10.0003), and the camera centres on (10.0 + 10.0003) / 2 = 10.00015.
        Polyline line = activity.map.getPolylines().get(0);
        assertEquals(new LatLng(10.0, 106.0), line.getPoints().get(0));
        assertTrue(line.getStartCap() instanceof RoundCap);
        assertEquals("Start", activity.map.getMarkers().get(0).getTitle());
        assertEquals(new LatLng(10.0003, 106.0), activity.map.getMarkers().get(1).getPosition());
        assertEquals(10.00015, activity.map.getCameraPosition().target.latitude, 1e-9);

        activity.map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 3f));
        // After the camera is moved away, show-on-map returns it to the route's centre.
        activity.findViewById(R.id.btn_show_on_map).performClick();
        assertEquals(10.00015, activity.map.getCameraPosition().target.latitude, 1e-9);
        int type = activity.map.getMapType();
        // The map-type button changes the map type; the next three buttons open statistics, the
        // history list in MainActivity and a new walk.
        activity.findViewById(R.id.btn_map_type).performClick();
        assertFalse(type == activity.map.getMapType());
        activity.findViewById(R.id.btn_stats).performClick();
        assertEquals(WalkingStatisticsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_history).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_start_new).performClick();
        assertEquals(MeasurementWalkingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A long zig-zag route is held to its point budget: 450 to 2200, 35 a km plus 280.
        db.walkingRawPointDao().deleteUnsavedWalkingSession(SESSION);
        List<WalkingRawPoint> raw = new ArrayList<>();
        // 1500 points 0.00005° apart span about 1499 × 5.56 m ≈ 8.3 km, so the budget is about 35
        // × 8.3 + 280 ≈ 572 points, well under the 1000 the assertion allows.
        for (int i = 0; i < 1500; i++) {
            raw.add(new WalkingRawPoint(null, SESSION, i, 10.0 + i * 0.00005, 106.0 + (i % 2) * 0.00002, null, null, null));
        }
        db.walkingRawPointDao().insertAll(raw);
        // An empty coordinate list makes the screen draw from the raw points; the end marker is
        // point 1499, whose odd index puts it at 106.00002.
        WalkingSummaryActivity big = open(extras(new ArrayList<>())).get();
        int drawn = big.map.getPolylines().get(0).getPoints().size();
        assertTrue(String.valueOf(drawn), drawn <= 1500 && drawn < 1000);
        assertEquals(new LatLng(10.0 + 1499 * 0.00005, 106.00002), big.map.getMarkers().get(1).getPosition());
    }

    @Test
    public void simplificationRules() {
        List<LatLng> line = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            // Point 5 is pushed 0.00001° east, about 1.1 m at latitude 10; the other ten points
            // lie on one meridian.
            line.add(new LatLng(10.0 + i * 0.0001, 106.0 + (i == 5 ? 0.00001 : 0)));
        }
        // A 1.1 m wobble goes under a 2 m tolerance and stays under 1 m.
        assertEquals(2, SimplifyUtils.simplifyWithTolerance(line, 2.0).size());
        assertEquals(3, SimplifyUtils.simplifyWithTolerance(line, 1.0).size());
        // simplifyLevel(1, ...) also reduces this line to its two ends.
        assertEquals(2, SimplifyUtils.simplifyLevel(1, line).size());

        // North then east: the turn at the second point is 90°, and the bearing of the eastward
        // leg is 90°.
        List<LatLng> corner = Arrays.asList(new LatLng(0, 0), new LatLng(0.001, 0), new LatLng(0.001, 0.001), new LatLng(0.001, 0.002));
        assertEquals(90.0, SimplifyUtils.turnAngle(corner.get(0), corner.get(1), corner.get(2)), 0.1);
        assertEquals(90.0, SimplifyUtils.bearing(corner.get(1), corner.get(2)), 0.1);
        // The corner is sharper than the smoothing limit and stays; a gentle bend moves.
        assertEquals(corner.get(1), SimplifyUtils.smoothPath(corner, 2, 32.0).get(1));
        assertFalse(line.get(5).equals(SimplifyUtils.smoothPath(line, 1, 32.0).get(5)));
        // The square corner keeps all 4 points; in the spike the middle point sits 0.0008° off a
        // straight north line and is dropped, leaving 4 of 5.
        assertEquals(4, SimplifyUtils.refineCorners(corner, 34.0, 28.0).size());
        List<LatLng> spike = Arrays.asList(new LatLng(0, 0), new LatLng(0.001, 0), new LatLng(0.0015, 0.0008),
                new LatLng(0.002, 0), new LatLng(0.003, 0));
        assertEquals(4, SimplifyUtils.refineCorners(spike, 34.0, 28.0).size());
        assertFalse(SimplifyUtils.refineCorners(spike, 34.0, 28.0).contains(spike.get(2)));

        List<LatLng> zigzag = new ArrayList<>();
        // Longitude cycles through 0, 0.00003 and 0.00006 to make a zigzag; reducing to at most 50
        // keeps more than 10 points and ends on the last input point.
        for (int i = 0; i < 200; i++) {
            zigzag.add(new LatLng(i * 0.0001, (i % 3) * 0.00003));
        }
        List<LatLng> reduced = SimplifyUtils.simplifyToCount(5, 50, zigzag);
        assertTrue(reduced.size() <= 50 && reduced.size() > 10);
        assertTrue(SimplifyUtils.isSamePoint(zigzag.get(199), reduced.get(reduced.size() - 1)));
    }

    @Test
    public void modeAndLevelMapping() {
        WalkingSummaryActivity activity = open(extras(record(3, true))).get();
        // Levels 0 to 5 map to modes 1 to 6, and level 6 maps back to mode 2.
        int[] modes = {1, 2, 3, 4, 5, 6, 2};
        for (int level = 0; level < modes.length; level++) {
            assertEquals(modes[level], activity.levelToMode(level));
        }
        View item = LayoutInflater.from(activity).inflate(R.layout.item_walking_map_mode, null);
        // The label shows level + 1, so level 2 shows "3" with the preserve-shape name, and level
        // 1 the balanced subtitle.
        activity.bindModeItem(item, 2);
        assertEquals("3", ((TextView) item.findViewById(R.id.text_selected_level)).getText().toString());
        assertEquals(activity.getString(R.string.home_map_mode_preserve_shape), ((TextView) item.findViewById(R.id.text_mode_name)).getText().toString());
        activity.bindModeItem(item, 1);
        assertEquals(activity.getString(R.string.home_map_mode_balanced_subtitle), ((TextView) item.findViewById(R.id.text_mode_description)).getText().toString());

        List<LatLng> path = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            path.add(new LatLng(i * 0.0001, (i % 2) * 0.00005));
        }
        // Mode 7 leaves the 100-point path whole; mode 1 keeps no more points than mode 3, mode 6
        // no fewer than mode 4, and a null path stays null.
        assertEquals(100, WalkingSummaryActivity.simplifyForMode(7, path).size());
        assertTrue(WalkingSummaryActivity.simplifyForMode(1, path).size() <= WalkingSummaryActivity.simplifyForMode(3, path).size());
        assertTrue(WalkingSummaryActivity.simplifyForMode(6, path).size() >= WalkingSummaryActivity.simplifyForMode(4, path).size());
        assertNull(WalkingSummaryActivity.simplifyForMode(1, null));

        // A comma is read as a decimal point, so "12,5 km/h" gives 12.5; text with no leading
        // number gives -1.
        assertEquals(12.5, WalkingSummaryActivity.parseLeadingNumber("12,5 km/h"), 1e-9);
        assertEquals(-1, WalkingSummaryActivity.parseLeadingNumber("fast"), 0);
        // A speed of 0.2 m/s gives pace 0, and in miles 1.4 m/s gives 1609.344 / 1.4 / 60 ≈ 19.2
        // minutes per mile.
        assertEquals(0f, WalkingSummaryActivity.speedToPaceMinutes(0.2f, com.map.measure2.model.MeasureUnit.METRIC), 0f);
        assertEquals(1609.344f / 1.4f / 60, WalkingSummaryActivity.speedToPaceMinutes(1.4f, com.map.measure2.model.MeasureUnit.MILE_FOOT), 1e-3f);
        TextView label = new TextView(activity);
        // With a null value bindStat still sets the label's text and colour.
        WalkingSummaryActivity.bindStat(label, null, "Pace", 0xFF123456, 0);
        assertEquals("Pace", label.getText().toString());
        assertEquals(0xFF123456, label.getCurrentTextColor());
    }
}
