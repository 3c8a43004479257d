// Stand-in for the Google Play services task types that the walking screen names (part of the
// location service that cannot run here).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutorHolder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs on the main thread, after the current message. */
    public static final Executor MAIN_THREAD = MAIN::post;

    private TaskExecutorHolder() {
    }
}
