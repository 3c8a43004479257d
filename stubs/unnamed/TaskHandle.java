// Stand-in for the Google Play services task types that the walking screen names (part of the
// location service that cannot run here).
package unnamed;

import android.app.Activity;

/** The result of a location call, delivered to its listeners on the main thread. */
public interface TaskHandle {
    interface SuccessListener {
        void onSuccess(Object result);
    }

    TaskHandle addSuccessListener(Activity activity, SuccessListener listener);
}
