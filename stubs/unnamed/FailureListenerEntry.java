// Stand-in for the Google Play services task types that the walking screen names (part of the
// location service that cannot run here).
package unnamed;

import java.util.concurrent.Executor;

/** One failure listener of a task; once cancelled it hears nothing more. */
public final class FailureListenerEntry {
    private final Executor executor;
    private final FailureListener listener;
    private volatile boolean cancelled;

    public FailureListenerEntry(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void deliver(Exception e) {
        if (!cancelled) {
            executor.execute(() -> {
                if (!cancelled) {
                    listener.onFailure(e);
                }
            });
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
