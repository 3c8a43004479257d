/*
 * Checks the walking statistics screen against walks written straight into a fresh test database.
 * Each test inserts walks through the DAO, opens the screen by clicking MainActivity's statistics
 * button and replaying the started intent, then calls settle so the background load and the
 * main-thread work it posts have both run before the text fields and bar chart are read. startOf
 * gives period start times, so a walk one second after a start counts and one a second before does
 * not.
 */
package com.map.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.github.mikephil.charting.data.BarDataSet;
import com.map.measure2.db.RoomMeasureStoreDao;
import com.map.measure2.model.GlobalValue;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureType;
import com.map.measure2.model.MySharedPreferences;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.LoadStatisticsTask;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private RoomMeasureStoreDao stores;

    @Before
    public void setUp() throws Exception {
        stores = TestDatabase.fresh().measureStoreDao();
    }

    /**
     * meters and millis become the entry's distance and duration, the inputs the distance, time,
     * pace and speed totals are built from.
     */
    private void walk(long time, double meters, long millis) {
        MeasureStore walk = DataLayerTest.store("walk", time, false, MeasureType.WALKING);
        walk.setMoveDistance(meters);
        walk.setDuration(millis);
        stores.insert(walk);
    }

    /**
     * Waits on an empty task on the activity's load executor, then idles the main looper so
     * results posted from the load are applied before assertions run.
     */
    private static void settle(WalkingStatisticsActivity activity) throws Exception {
        activity.loadExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opening through MainActivity covers the button's navigation as well as the screen itself.
     */
    private WalkingStatisticsActivity openFromMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.statistics_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WalkingStatisticsActivity activity = Robolectric.buildActivity(WalkingStatisticsActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /**
     * Start of the current period at midnight: HOUR_OF_DAY gives today, DAY_OF_WEEK the locale's
     * first weekday of this week, DAY_OF_MONTH the 1st of this month, DAY_OF_YEAR the 1st of
     * January.
     */
    private static long startOf(int field) {
        Calendar cal = Calendar.getInstance();
        if (field == Calendar.DAY_OF_WEEK) {
            cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        } else if (field != Calendar.HOUR_OF_DAY) {
            cal.set(field, 1);
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    @Test
    public void weekStatisticsFromSavedWalks() throws Exception {
        long now = System.currentTimeMillis();
        // Two walks fall in this week and one just before it: 3000 m + 2000 m = 5.00 km over 30 +
        // 20 = 50 minutes, a pace of 10'00" per km and 5 km / (50/60 h) = 6.0 km/h; the area entry
        // is not counted.
        walk(now - 1000, 3000, 1800000);
        walk(startOf(Calendar.DAY_OF_WEEK) + 1000, 2000, 1200000);
        walk(startOf(Calendar.DAY_OF_WEEK) - 1000, 5000, 3600000);
        stores.insert(DataLayerTest.store("area", now - 1000, false, MeasureType.AREA));

        WalkingStatisticsActivity activity = openFromMain();
        assertEquals(R.id.btn_week, activity.periodToggleGroup.getCheckedButtonId());
        assertEquals("2", activity.countText.getText().toString());
        assertEquals("5.00", activity.totalDistanceText.getText().toString());
        assertEquals("km", activity.distanceUnitText.getText().toString());
        assertEquals("50:00", activity.totalTimeText.getText().toString());
        assertEquals("10'00\"", activity.avgPaceText.getText().toString());
        assertEquals("6.0 km/h", activity.avgSpeedText.getText().toString());
        assertEquals("204", activity.totalCaloriesText.getText().toString());

        BarDataSet bars = activity.barChart.getData().getDataSetByIndex(0);
        assertEquals(7, bars.getEntryCount());
        // If the week began less than a day before now, both walks land on the first day's bar (5
        // km); otherwise it holds only the 2 km walk. The bars sum to 5 km either way.
        boolean weekStartsToday = now - 1000 - startOf(Calendar.DAY_OF_WEEK) < 86400000L;
        assertEquals(weekStartsToday ? 5f : 2f, bars.getEntryForIndex(0).getY(), 0.001f);
        float sum = 0;
        for (int i = 0; i < bars.getEntryCount(); i++) {
            sum += bars.getEntryForIndex(i).getY();
        }
        assertEquals(5f, sum, 0.001f);
        assertEquals("2.0 km", bars.getValueFormatter().getFormattedValue(2f));
        assertEquals(DateFormatSymbols.getInstance().getShortWeekdays()[Calendar.getInstance().getFirstDayOfWeek()],
                activity.barChart.getXAxis().getValueFormatter().getFormattedValue(0));

        // The home menu item finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void periodBoundsPerToggle() throws Exception {
        // Per toggle, one walk lands just inside and one just outside the period start, so the
        // count is 1; bars are one for today, one per day of the month, and 12 for the year.
        int[] buttons = {R.id.btn_today, R.id.btn_month, R.id.btn_year};
        int[] fields = {Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.DAY_OF_YEAR};
        int[] barCounts = {1, Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), 12};
        for (int i = 0; i < buttons.length; i++) {
            stores.deleteAll();
            walk(startOf(fields[i]) + 1000, 1000, 600000);
            walk(startOf(fields[i]) - 1000, 1000, 600000);
            WalkingStatisticsActivity activity = openFromMain();
            activity.periodToggleGroup.check(buttons[i]);
            settle(activity);
            assertEquals("1", activity.countText.getText().toString());
            assertEquals(barCounts[i], activity.barChart.getData().getDataSetByIndex(0).getEntryCount());
        }
        // With no walks the texts show zeros and the chart gets no data at all.
        stores.deleteAll();
        WalkingStatisticsActivity empty = openFromMain();
        assertEquals("0", empty.countText.getText().toString());
        assertEquals("0.00", empty.totalDistanceText.getText().toString());
        assertNull(empty.barChart.getData());
    }

    @Test
    public void milesSettingAndStaleRequests() throws Exception {
        // MILE_FOOT units: 1609.344 m is 1.00 mi, and 1 mi in 15 minutes (900000 ms) is 4.0 mph.
        RuntimeEnvironment.getApplication().getSharedPreferences(GlobalValue.APP_PREFERENCES, Context.MODE_PRIVATE).edit().putString(MySharedPreferences.MEASURE_UNIT, "MILE_FOOT").apply();
        walk(System.currentTimeMillis() - 1000, 1609.344, 900000);
        WalkingStatisticsActivity activity = openFromMain();
        assertEquals("1.00", activity.totalDistanceText.getText().toString());
        assertEquals("mi", activity.distanceUnitText.getText().toString());
        assertEquals("4.0 mph", activity.avgSpeedText.getText().toString());
        assertEquals("1.0 mi", ((unnamed.ChartValueFormatter) activity.barChart.getAxisLeft().getValueFormatter()).getFormattedValue(1f));

        // A request that is no longer the newest does not overwrite the screen.
        walk(1000, 1609.344, 900000);
        // The range 0 to Long.MAX_VALUE takes in the second walk at time 1000, so the count only
        // reaches 2 when the task's result is applied; the id one below loadRequestId is dropped
        // and the count stays 1.
        new LoadStatisticsTask(activity, 4, 0, Long.MAX_VALUE, activity.loadRequestId - 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", activity.countText.getText().toString());
        new LoadStatisticsTask(activity, 4, 0, Long.MAX_VALUE, activity.loadRequestId).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", activity.countText.getText().toString());
    }
}
