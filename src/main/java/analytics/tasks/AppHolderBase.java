/*
 * Base component that keeps the zzlh app and passes its l field up to base.Component.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzlh;

public class AppHolderBase extends base.Component {
    public final zzlh app;

    public AppHolderBase(zzlh app) {
        super(app.l);
        this.app = app;
    }
}
