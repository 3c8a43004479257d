/*
 * Static window and size helpers; dpToPx scales by display density and rounds, so 16 dp at density
 * 2.75 gives 44 px.
 */
package unnamed;

import android.content.Context;
import android.view.Window;

/** Window and view helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
