/*
 * Stores the tracking service handed back by its local binder when binding completes, and drops it
 * on disconnect. elapsedMillis returns 0 while unbound, so callers need no null check.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Holds the bound WalkingTrackingService for the walking screen. */
public final class WalkingServiceConnection implements ServiceConnection {
    public WalkingTrackingService service;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((WalkingTrackingService.LocalBinder) binder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public long elapsedMillis() {
        return service == null ? 0 : service.getElapsedMillis();
    }
}
