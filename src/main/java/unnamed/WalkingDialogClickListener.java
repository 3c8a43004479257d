/*
 * Each dialog button first dismisses its dialog, then acts by the code fixed at construction. The
 * two start paths differ: declining notifications goes through startOrResume, while accepting the
 * disclosure records the flag and calls startWalk directly.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.map.measure2.MeasurementWalkingActivity;
import com.map.measure2.model.MySharedPreferences;

/**
 * The walking screen's dialog buttons: 0 opens the app's notification settings, 1 continues the
 * start without notifications, 2 accepts the location disclosure (remembered) and starts.
 */
public final class WalkingDialogClickListener implements View.OnClickListener {
    private final MeasurementWalkingActivity activity;
    private final Dialog dialog;
    private final int code;

    public WalkingDialogClickListener(MeasurementWalkingActivity activity, Dialog dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before acting so that the dialog is already gone when another screen or the
        // walk starts.
        dialog.dismiss();
        switch (code) {
            case 0:
                activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                break;
            case 1:
                // Going through startOrResume means a walk with no fixes yet first clears the
                // service's previous walk.
                WalkingClickListener.startOrResume(activity);
                break;
            default:
                // The flag is saved before the walk starts; this path calls startWalk directly,
                // without startOrResume's clearing step.
                MySharedPreferences.getInstance(activity).putLocationDisclosureShown(true);
                activity.startWalk();
                break;
        }
    }
}
