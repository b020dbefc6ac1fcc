/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 applies a zzlk property through the
 * zzgv client's a object. Any other kind fetches an app instance id into a shared AtomicReference,
 * but only when the stored consent grants ANALYTICS_STORAGE. A fetched id is also copied into two
 * other holders, and a denial writes null into all three. That branch holds the reference's
 * monitor throughout and calls notify in a finally block, so a thread waiting on it is woken
 * whether the fetch succeeded, was denied or threw.
 */
package analytics.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzjz;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask implements Runnable {
    /**
     * Both owner and payload are cast according to kind: zzgv and zzlk for kind 0, and zzjz and
     * AtomicReference for every other kind.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final zzq request;

    public AppInstanceIdTask(Object owner, Object payload, zzq request, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                zzgv client = (zzgv) this.owner;
                client.a.a();
                zzlk property = (zzlk) this.payload;
                Object value = property.l();
                // A null l() value sends only the property's b field to j; any other value hands
                // the whole property to n.
                if (value == null) {
                    client.a.j(property.b, this.request);
                } else {
                    client.a.n(property, this.request);
                }
                return;
            default:
                // A waiter must synchronize on this same reference to be notified. Because notify
                // sits in finally, it runs even if a RemoteException or a runtime exception leaves
                // the block.
                synchronized ((AtomicReference) this.payload) {
                    try {
                        try {
                            PersistedConfig config = ((zzgd) ((zzjz) this.owner).a).h;
                            zzgd.d(config);
                            // Every other step depends on this check: without ANALYTICS_STORAGE
                            // consent nothing is fetched, and the else branch nulls out p.g, h's
                            // appInstanceId and the reference.
                            if (config.getConsent().f(zzha.ANALYTICS_STORAGE)) {
                                zzej measurementService = ((zzjz) this.owner).d;
                                // With no d object nothing is requested, so the reference keeps
                                // whatever value it already held and only a log line is written.
                                if (measurementService == null) {
                                    zzet logger = ((zzgd) ((zzjz) this.owner).a).i;
                                    zzgd.f(logger);
                                    logger.f.a("Failed to get app instance id");
                                } else {
                                    Preconditions.j(this.request);
                                    ((AtomicReference) this.payload).set(measurementService.j(this.request));
                                    String appInstanceId = (String) ((AtomicReference) this.payload).get();
                                    // Only a non-null id is copied into p.g and h's appInstanceId.
                                    // A null result leaves those two untouched, though n() still
                                    // runs afterwards.
                                    if (appInstanceId != null) {
                                        zzik properties = ((zzgd) ((zzjz) this.owner).a).p;
                                        zzgd.e(properties);
                                        properties.g.set(appInstanceId);
                                        PersistedConfig storedConfig = ((zzgd) ((zzjz) this.owner).a).h;
                                        zzgd.d(storedConfig);
                                        storedConfig.appInstanceId.set(appInstanceId);
                                    }
                                    ((zzjz) this.owner).n();
                                }
                            } else {
                                zzet logger = ((zzgd) ((zzjz) this.owner).a).i;
                                zzgd.f(logger);
                                logger.k.a("Analytics storage consent denied; will not get app instance id");
                                zzik properties = ((zzgd) ((zzjz) this.owner).a).p;
                                zzgd.e(properties);
                                properties.g.set(null);
                                PersistedConfig storedConfig = ((zzgd) ((zzjz) this.owner).a).h;
                                zzgd.d(storedConfig);
                                storedConfig.appInstanceId.set(null);
                                ((AtomicReference) this.payload).set(null);
                            }
                        } catch (RemoteException e) {
                            // A RemoteException thrown by j is logged and swallowed, and the
                            // reference is left as it was before the call.
                            zzet logger = ((zzgd) ((zzjz) this.owner).a).i;
                            zzgd.f(logger);
                            logger.f.b(e, "Failed to get app instance id");
                        }
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
        }
    }
}
