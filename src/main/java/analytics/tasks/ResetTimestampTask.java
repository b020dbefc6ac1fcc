/*
 * Runnable that, when run, first passes the stored timestamp to f on the object returned by the
 * app's h(), then sets the zziz service's e field to null.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zziz;

public final class ResetTimestampTask implements Runnable {
    public final zziz service;
    public final long timestamp;

    public ResetTimestampTask(zziz service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zziz screenService = this.service;
        ((zzgd) screenService.a).h().f(this.timestamp);
        screenService.e = null;
    }
}
