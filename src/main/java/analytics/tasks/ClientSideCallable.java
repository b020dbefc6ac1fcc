/*
 * Callable that refuses to run on the client side. Its call() invokes a() on the client's a
 * object, gets the h initializer, passes it to zzlh.C and calls check() on it, then always throws
 * IllegalStateException, so it never returns a value.
 */
package analytics.tasks;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzlh;

import java.util.concurrent.Callable;

public final class ClientSideCallable implements Callable {
    public final zzgv client;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.client.a.a();
        DefaultInitializer initializer = this.client.a.h;
        zzlh.C(initializer);
        initializer.check();
        throw new IllegalStateException("Unexpected call on client side");
    }

    public ClientSideCallable(zzgv client, zzau event, String origin) {
        this.client = client;
    }
}
