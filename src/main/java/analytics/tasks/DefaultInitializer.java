/*
 * Concrete InitializableBase whose hook does nothing, so initialize() only increments the app's r
 * counter and sets the flag.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzlh;

public final class DefaultInitializer extends InitializableBase {
    public DefaultInitializer(zzlh app) {
        super(app);
    }

    @Override // analytics.tasks.InitializableBase
    public final void onInitialize() {
    }
}
