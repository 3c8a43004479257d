/*
 * Turns the checked period button into the statistics activity's numeric range and then asks the
 * activity to reload. The range is stored before loadStatistics is called.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.map.measure2.R;
import com.map.measure2.WalkingStatisticsActivity;

/** A checked period button sets the statistics screen's range (1 today .. 4 year) and reloads. */
public final class PeriodCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    private final WalkingStatisticsActivity activity;

    public PeriodCheckedListener(WalkingStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // A toggle group also reports the button being unchecked; ignoring that call means each
        // switch reloads only once.
        if (!isChecked) {
            return;
        }
        if (checkedId == R.id.btn_today) {
            activity.range = 1;
        } else if (checkedId == R.id.btn_week) {
            activity.range = 2;
        } else if (checkedId == R.id.btn_month) {
            activity.range = 3;
        } else {
            activity.range = 4;
        }
        activity.loadStatistics();
    }
}
