/*
 * Shows walking totals and a bar chart for the current day, week, month or year. onCreate binds
 * the views, styles the chart with km or mi labels and attaches PeriodCheckedListener to the
 * period toggle group. loadStatistics computes the start of the chosen period and queues a
 * LoadStatisticsTask on a single-thread executor, tagging each request with an id that goes up by
 * one per call. It runs from onCreate and again from every onResume; onDestroy stops the executor.
 */
package com.map.measure2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.map.measure2.db.RoomMeasureStoreDao;
import com.map.measure2.model.MeasureUnit;
import com.map.measure2.model.MySharedPreferences;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ChartValueFormatter;
import unnamed.ListUtils;
import unnamed.LoadStatisticsTask;
import unnamed.PeriodCheckedListener;
import unnamed.ViewUtils;

public class WalkingStatisticsActivity extends BaseActivity {

    public BarChart barChart;
    public TextView totalDistanceText, countText, avgPaceText, avgSpeedText;
    public TextView totalTimeText, totalCaloriesText, distanceUnitText;
    public TextView totalDistanceLabel, distanceUnitLabel;
    public MaterialButtonToggleGroup periodToggleGroup;

    public static final int DEFAULT_RANGE = 0;
    // Selected period; converted to a period index by ListUtils.ordinal
    public int range = 2;

    /**
     * Taken from the application's database in onCreate, after the access check.
     */
    public RoomMeasureStoreDao measureDao;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes before setContentView, so none of the view fields are bound when this branch is
        // taken.
        if (!AppUtils.isAccessAllowed(this)) {
            finish();
            return;
        }

        ViewUtils.setStatusBarColor(getWindow(), getColor(R.color.colorPrimary));

        setContentView(R.layout.activity_walking_statistics);
        measureDao = ((MyApplication) getApplication()).database.measureStoreDao();

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.statistics);
        }

        // UI Init
        barChart = findViewById(R.id.bar_chart);
        totalDistanceText = findViewById(R.id.txt_total_distance);
        countText = findViewById(R.id.txt_count);
        avgPaceText = findViewById(R.id.txt_avg_pace);
        avgSpeedText = findViewById(R.id.txt_avg_speed);
        totalTimeText = findViewById(R.id.txt_total_time);
        totalCaloriesText = findViewById(R.id.txt_total_calories);
        distanceUnitText = findViewById(R.id.txt_unit_dist);
        totalDistanceLabel = findViewById(R.id.lbl_total_distance);
        distanceUnitLabel = findViewById(R.id.lbl_unit_dist);
        periodToggleGroup = findViewById(R.id.toggle_group);

        // Chart Setup
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setGranularity(1f);
        // The x-axis labels come from a ChartValueFormatter given this activity; granularity 1
        // allows at most one label per whole x value.
        xAxis.setValueFormatter(new ChartValueFormatter(3, WalkingStatisticsActivity.this));

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#F0F0F0"));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.GRAY);

        // The unit label is chosen once here: METRIC gives "km" and any other unit gives "mi". It
        // is not refreshed in onResume.
        String unitStr = (MySharedPreferences.getInstance(WalkingStatisticsActivity.this).getMeasureUnitEnum() == MeasureUnit.METRIC) ? "km" : "mi";
        leftAxis.setValueFormatter(new ChartValueFormatter(0, unitStr));

        barChart.getAxisRight().setEnabled(false);

        // Listeners
        periodToggleGroup.addOnButtonCheckedListener(new PeriodCheckedListener(WalkingStatisticsActivity.this));

        // onResume follows onCreate, so opening the screen queues two loads, which get request ids
        // 1 and 2.
        loadStatistics();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadStatistics();
    }

    /**
     * One worker thread, so loads run one at a time in the order they were queued.
     */
    public final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    public int loadRequestId = 0;

    public final void loadStatistics() {
        // The id goes up before use, so the first request is 1, and the task receives the id of
        // the request that queued it.
        final int requestId = ++loadRequestId; // Mark this request
        // Copied so a period change during this call does not alter the range passed to the task.
        final int rangeRecord = range;

        long startDate;
        Calendar cal = Calendar.getInstance();
        // The end of the range is the current moment, read before the calendar is moved to the
        // period start.
        long endDate = cal.getTimeInMillis();
        cal.set(Calendar.MILLISECOND, 0);

        // Moves the calendar back to the start of the period, with time at 00:00:00.000: 0 is
        // today, 1 the first day of the current week in the locale, 2 the first of the month, and
        // anything else January 1. For example, on the 17th at 15:42, case 2 gives the 1st at
        // 00:00:00.000. The default branch comes before case 0 but does not capture it, because a
        // switch matches case labels first.
        switch (ListUtils.ordinal(rangeRecord)) {
            case 1:
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                startDate = cal.getTimeInMillis();
                break;
            case 2:
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                startDate = cal.getTimeInMillis();
                break;
            default:
                cal.set(Calendar.DAY_OF_YEAR, 1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                startDate = cal.getTimeInMillis();
                break;
            case 0:
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                startDate = cal.getTimeInMillis();
                break;
        }

        // The task gets the range, both timestamps and the request id.
        loadExecutor.execute(
                new LoadStatisticsTask(this, rangeRecord, startDate, endDate, requestId));
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts a load still running and drops any that are queued.
        loadExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen directly.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
