package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.map.measure2.model.GlobalValue;

/**
 * Screen helpers: the entry guard, number parsing, and the notice and alert shown to the user.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The screens' entry guard: true once MainActivity has started in this process. */
    public static boolean isAccessAllowed(Activity activity) {
        return GlobalValue.startApp;
    }

    public static Double parseDouble(String text) {
        return GeoUtils.parseDouble(text);
    }

    /** A short notice; {@code longDuration} keeps it on screen longer. */
    public static void showNotice(Activity activity, String message, boolean longDuration) {
        Toast.makeText(activity, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** An alert with an OK button; with {@code finishOnOk} the button also closes the screen. */
    public static void showAlert(final Activity activity, String message, final boolean finishOnOk) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (finishOnOk) {
                        activity.finish();
                    }
                })
                .show();
    }
}
