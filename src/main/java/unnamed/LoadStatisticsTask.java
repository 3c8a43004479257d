/*
 * Meant to run on a worker thread. It reads the walks between startDate and endDate, totals their
 * distance and time, and spreads the distance over the bars. It then posts the results to the UI
 * thread, which fills the text views and the chart. The range is stored as its ordinal plus one:
 * ordinal 0 is one bar, 1 is seven days, 2 is the days of the month, and 3 is twelve months.
 */
package unnamed;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.map.measure2.R;
import com.map.measure2.WalkingStatisticsActivity;
import com.map.measure2.model.MeasureStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Reads the walks of a period on the worker and shows their totals and one bar per day (per month
 * for the year); the result is shown only while its request is still the newest.
 */
public final class LoadStatisticsTask implements Runnable {
    private final WalkingStatisticsActivity activity;
    private final int range;
    private final long startDate;
    private final long endDate;
    private final int requestId;

    public LoadStatisticsTask(WalkingStatisticsActivity activity, int range, long startDate, long endDate, int requestId) {
        this.activity = activity;
        this.range = range;
        this.startDate = startDate;
        this.endDate = endDate;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        List<MeasureStore> walks = activity.measureDao.loadWalkingInRange(startDate, endDate);
        // ListUtils.ordinal subtracts one, so a stored range of 4 means the year view.
        boolean byMonth = ListUtils.ordinal(range) == 3;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        int buckets;
        switch (ListUtils.ordinal(range)) {
            case 0:
                buckets = 1;
                break;
            case 1:
                buckets = 7;
                break;
            case 2:
                // The days in startDate's month, for example 28 for February of a non-leap year.
                buckets = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            default:
                buckets = 12;
                break;
        }
        // The unit is read once, so the bars and the total use the same km or mile.
        double unitMeters = DistanceFormatter.unitMeters(activity);
        float[] perBucket = new float[buckets];
        double totalMeters = 0;
        long totalMillis = 0;
        for (MeasureStore walk : walks) {
            // A null distance or duration counts as 0.
            double meters = walk.getMoveDistance() == null ? 0 : walk.getMoveDistance();
            totalMeters += meters;
            totalMillis += walk.getDuration() == null ? 0 : walk.getDuration();
            Calendar at = Calendar.getInstance();
            at.setTime(walk.getTimeRecord());
            // In the year view the bar is the calendar month, where January is 0. Otherwise it is
            // the number of whole 24-hour steps after startDate, so a walk 30 hours in lands in
            // the second bar.
            int bucket = byMonth ? at.get(Calendar.MONTH)
                    : (int) ((walk.getTimeRecord().getTime() - startDate) / 86400000L);
            // A walk outside the bars is still counted in the totals.
            if (bucket >= 0 && bucket < buckets) {
                perBucket[bucket] += (float) (meters / unitMeters);
            }
        }
        final List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < buckets; i++) {
            entries.add(new BarEntry(i, perBucket[i]));
        }
        final int count = walks.size();
        // Final copies for the lambda that runs on the UI thread.
        final double distance = totalMeters / unitMeters;
        final double meters = totalMeters;
        final long millis = totalMillis;
        activity.runOnUiThread(() -> {
            // The result is dropped when a newer request has started or the screen is closing, so
            // a slow earlier load cannot overwrite the current period.
            if (requestId != activity.loadRequestId || activity.isFinishing()) {
                return;
            }
            // unitMeters is exactly 1000.0 only for metric, so this picks km or mi.
            String unit = activity.getString(unitMeters == 1000.0 ? R.string.unit_km : R.string.unit_mi);
            activity.countText.setText(String.valueOf(count));
            activity.totalDistanceText.setText(String.format(Locale.getDefault(), "%.2f", distance));
            activity.distanceUnitText.setText(unit);
            activity.distanceUnitLabel.setText(unit);
            activity.totalDistanceLabel.setText(R.string.total_distance);
            activity.totalTimeText.setText(Formatters.formatDuration(millis));
            activity.avgPaceText.setText(Formatters.formatPace(activity, meters, millis));
            activity.avgSpeedText.setText(Formatters.formatSpeed(activity, meters, millis));
            activity.totalCaloriesText.setText(Formatters.formatCalories(millis));
            // Without walks the chart is cleared instead of showing empty bars.
            if (count == 0) {
                activity.barChart.clear();
            } else {
                BarDataSet dataSet = new BarDataSet(entries, activity.getString(R.string.distance));
                dataSet.setColor(activity.getColor(R.color.colorPrimary));
                // The case-0 formatter labels each bar with the unit, so 2.5 becomes "2.5 km".
                dataSet.setValueFormatter(new ChartValueFormatter(0, unit));
                activity.barChart.setData(new BarData(dataSet));
            }
            // The chart is redrawn after both branches.
            activity.barChart.invalidate();
        });
    }
}
