/*
 * Stops the walk by clicking the walking screen's finish button, so it runs the same handler as a
 * tap on that button.
 */
package unnamed;

import com.map.measure2.MeasurementWalkingActivity;

/** Case 13: the notification's stop action finishes the walk. */
public final class DelayedRunnable implements Runnable {
    private final MeasurementWalkingActivity activity;

    public DelayedRunnable(int code, MeasurementWalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishButton.performClick();
    }
}
