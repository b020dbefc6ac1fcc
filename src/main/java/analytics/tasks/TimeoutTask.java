/*
 * Runnable that captures a zzd owner and a timestamp when it is built and, when run, calls the
 * owner's i method with that timestamp.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzd;

public final class TimeoutTask implements Runnable {
    public final zzd owner;
    public final long timestamp;

    public TimeoutTask(zzd owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.i(this.timestamp);
    }
}
