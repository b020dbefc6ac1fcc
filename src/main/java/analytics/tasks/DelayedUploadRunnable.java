/*
 * Delayed task whose perform() first calls g() on the zzks service, then logs a start message
 * through the app's i logger, and finally calls o() on the service's b object.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzks;

public final class DelayedUploadRunnable extends DelayedRunnable {
    public final zzks service;

    public DelayedUploadRunnable(zzks service, zzgd app) {
        super(app);
        this.service = service;
    }

    @Override // tasks.DelayedRunnable
    public final void perform() {
        this.service.g();
        zzet logger = ((zzgd) this.service.a).i;
        zzgd.f(logger);
        logger.n.a("Starting upload from DelayedRunnable");
        this.service.b.o();
    }
}
