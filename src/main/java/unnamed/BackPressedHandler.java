package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.map.measure2.MeasurementWalkingActivity;

/**
 * Case 2, back on the walking screen: a walk in progress keeps recording in the background;
 * otherwise the screen closes.
 */
public final class BackPressedHandler extends OnBackPressedCallback {
    private final MeasurementWalkingActivity activity;

    public BackPressedHandler(MeasurementWalkingActivity activity, int code) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.isRunning || !activity.locations.isEmpty()) {
            activity.moveTaskToBack(true);
        } else {
            activity.finish();
        }
    }
}
