/*
 * Cancels a scheduled callback by asking the host listener's handler to remove it, so the callback
 * is dropped if it has not yet run.
 */
package app.ui;

import app.threads.Canceller;
import app.threads.ScheduledCallback;

public final class CallbackCanceller implements Canceller {
    public final RealTimeUpdateListener host;
    public final Runnable callback;

    public CallbackCanceller(RealTimeUpdateListener host, ScheduledCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        host.handler.removeCallbacks(callback);
    }
}
