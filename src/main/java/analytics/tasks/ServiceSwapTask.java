/*
 * Runnable that, when run, copies the zziz service's j field into its e field; ResetTimestampTask
 * sets that same e field back to null.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zziz;

public final class ServiceSwapTask implements Runnable {
    public final zziz service;

    public ServiceSwapTask(zziz service) {
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zziz screenService = this.service;
        screenService.e = screenService.j;
    }
}
