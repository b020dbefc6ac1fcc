/*
 * Runnable that, when run, first calls a() on the client's a object and then calls e with the
 * stored zzau event and origin string.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzgv;

public final class EventLogTask implements Runnable {
    public final zzgv client;
    public final zzau event;
    public final String origin;

    public EventLogTask(zzgv client, zzau event, String origin) {
        this.client = client;
        this.event = event;
        this.origin = origin;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.client.a.a();
        this.client.a.e(this.event, this.origin);
    }
}
