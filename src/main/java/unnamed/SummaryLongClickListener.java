package unnamed;

import android.view.View;

import com.map.measure2.WalkingSummaryActivity;

/** Case 2: a long press on the pace chart resets its zoom. */
public final class SummaryLongClickListener implements View.OnLongClickListener {
    private final WalkingSummaryActivity activity;

    public SummaryLongClickListener(WalkingSummaryActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.paceChart.fitScreen();
        return true;
    }
}
