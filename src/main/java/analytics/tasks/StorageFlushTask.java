/*
 * Component whose check() gets the app's j object, passes it to zzgd.f, and then calls b() on it.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzga;
import com.google.android.gms.measurement.internal.zzgd;

public class StorageFlushTask extends base.Component {
    public StorageFlushTask(zzgd app) {
        super(app);
    }

    @Override // base.Component
    public final void check() {
        zzga scheduler = ((zzgd) this.host).j;
        zzgd.f(scheduler);
        scheduler.b();
    }
}
