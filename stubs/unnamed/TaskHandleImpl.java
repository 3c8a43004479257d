// Stand-in for the Google Play services task types that the walking screen names (part of the
// location service that cannot run here).
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** A task completed with a result or an exception; listeners hear it once each. */
public final class TaskHandleImpl implements TaskHandle {
    public final List<FailureListenerEntry> listeners = new ArrayList<>();
    private final List<SuccessListener> successListeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object result) {
        this.result = result;
        complete = true;
        notifyIfComplete();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        notifyIfComplete();
    }

    @Override
    public TaskHandle addSuccessListener(Activity activity, SuccessListener listener) {
        successListeners.add(listener);
        notifyIfComplete();
        return this;
    }

    public void notifyIfComplete() {
        if (!complete) {
            return;
        }
        if (exception == null) {
            for (SuccessListener listener : successListeners) {
                final Object value = result;
                TaskExecutorHolder.MAIN_THREAD.execute(() -> listener.onSuccess(value));
            }
        } else {
            for (FailureListenerEntry entry : listeners) {
                entry.deliver(exception);
            }
        }
        successListeners.clear();
        listeners.clear();
    }
}
