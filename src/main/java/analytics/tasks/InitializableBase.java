/*
 * Component with a one-shot initialize step. The constructor increments the app's q counter, and
 * initialize() runs the subclass hook, increments r and sets the flag, in that order. Until that
 * has happened, requireInitialized throws.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzlh;

public abstract class InitializableBase extends AppHolderBase {
    public boolean initialized;

    public InitializableBase(zzlh app) {
        super(app);
        this.app.q++;
    }

    public final void requireInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract void onInitialize();

    /**
     * A second call throws before the hook runs. If onInitialize throws, neither r nor the flag
     * changes, so a later call can try again.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.app.r++;
        this.initialized = true;
    }
}
