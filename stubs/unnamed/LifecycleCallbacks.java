// Stand-in for the Google Play services task types that the walking screen names (part of the
// location service that cannot run here).
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Cancels the registered listener entries when their activity stops. */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final List<FailureListenerEntry> entries = new ArrayList<>();

    private LifecycleCallbacks(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public static LifecycleCallbacks forActivity(Activity activity) {
        return new LifecycleCallbacks(activity);
    }

    public void register(FailureListenerEntry entry) {
        entries.add(entry);
    }

    @Override
    public void onActivityStopped(Activity stopped) {
        if (stopped == activity) {
            for (FailureListenerEntry entry : entries) {
                entry.cancel();
            }
            entries.clear();
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityDestroyed(Activity a) { }
}
