/*
 * Runnable that turns a stored Bundle into a screen_view event with k0. It then hands that event
 * to the zziz service's g along with the previous and current zzir, the event time and force set
 * to true. This is the same g call EventDispatchTask makes, except that the last argument is the
 * built event instead of null.
 */
package analytics.tasks;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zziz;
import com.google.android.gms.measurement.internal.zzlp;

public final class ScreenViewTask implements Runnable {
    public final zziz service;
    public final Bundle extras;
    public final zzir previous;
    public final zzir current;
    public final long eventTime;

    public ScreenViewTask(zziz service, Bundle bundle, zzir previous, zzir current, long eventTime) {
        this.service = service;
        this.extras = bundle;
        this.previous = previous;
        this.current = current;
        this.eventTime = eventTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzir previousScreen = this.previous;
        zzir currentScreen = this.current;
        long time = this.eventTime;
        Bundle bundle = this.extras;
        // These keys are removed from the bundle passed to the constructor, so the caller's bundle
        // loses them before k0 builds the event.
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        zziz screenService = this.service;
        zzlp utils = ((zzgd) screenService.a).l;
        zzgd.d(utils);
        screenService.g(previousScreen, currentScreen, time, true, utils.k0("screen_view", bundle, null, false));
    }
}
