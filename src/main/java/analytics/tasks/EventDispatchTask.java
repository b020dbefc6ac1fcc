/*
 * Runnable that captures a previous and a current zzir, a timestamp and a force flag when it is
 * built. When run, it passes them unchanged to the zziz service's g method with null as the last
 * argument. ScreenViewTask calls the same g, but puts a built screen_view event in that last slot.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zziz;

public final class EventDispatchTask implements Runnable {
    public final zziz service;
    public final zzir previous;
    public final zzir current;
    public final long timestamp;
    public final boolean force;

    public EventDispatchTask(zziz service, zzir previous, zzir current, long timestamp, boolean force) {
        this.service = service;
        this.previous = previous;
        this.current = current;
        this.timestamp = timestamp;
        this.force = force;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.g(this.previous, this.current, this.timestamp, this.force, null);
    }
}
