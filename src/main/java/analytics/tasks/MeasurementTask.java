/*
 * Runnable with three jobs, chosen by kind. Kind 0 stores consent built from a zzq request for its
 * package, and calls k with the request only when g reports a difference from the previous
 * consent. Kind 1 builds a zzac conditional property from named Bundle fields and passes it to
 * o().h. Any other kind reads the zzeg.M flag into a shared AtomicReference, using the app id when
 * one is known. That last branch holds the reference's monitor and notifies it in finally, so a
 * waiting thread is woken even if the read throws.
 */
package analytics.tasks;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzef;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.gms.measurement.internal.zzhb;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzlh;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzlp;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable {
    /**
     * Both target and argument are cast according to kind: zzgv and zzq for kind 0, zzik and
     * Bundle for kind 1, and zzik and AtomicReference for every other kind.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public MeasurementTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                zzgv client = (zzgv) this.target;
                client.a.a();
                zzlh service = client.a;
                zzq request = (zzq) this.argument;
                service.zzaB().b();
                service.b();
                Preconditions.f(request.a);
                zzhb consent = zzhb.b(100, request.v);
                String packageName = request.a;
                // The previous consent is read before m stores the new one, so the comparison
                // below still sees the old value.
                zzhb previousConsent = service.H(packageName);
                service.zzaA().n.c("Setting consent, package, consent", packageName, consent);
                service.m(packageName, consent);
                // g compares against the previous consent over every zzha key in the new consent's
                // map, and k runs only when g returns true.
                if (consent.g(previousConsent, (zzha[]) consent.a.keySet().toArray(new zzha[0]))) {
                    service.k(request);
                }
                return;
            }
            case 1: {
                zzik service = (zzik) this.target;
                Bundle bundle = (Bundle) this.argument;
                service.b();
                service.d();
                Preconditions.j(bundle);
                // Only name, origin and value go through Preconditions calls. The remaining fields
                // are read with Bundle defaults, so a missing long becomes 0 and a missing string
                // becomes null.
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                Preconditions.f(name);
                Preconditions.f(origin);
                Preconditions.j(bundle.get("value"));
                zzgd app = (zzgd) service.a;
                // When b() is false, no property is built and only a log line is written.
                if (!app.b()) {
                    zzet logger = app.i;
                    zzgd.f(logger);
                    logger.n.a("Conditional property not set since app measurement is disabled");
                } else {
                    zzlk property = new zzlk(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                    zzau triggeredEvent;
                    zzau timedOutEvent;
                    zzau expiredEvent;
                    // Each of the three events comes from l0, using its own name and params bundle
                    // plus origin, 0 and true. If any l0 call throws IllegalArgumentException, the
                    // whole property is dropped without a log.
                    try {
                        zzlp utils = app.l;
                        zzgd.d(utils);
                        bundle.getString("app_id");
                        triggeredEvent = utils.l0(bundle.getString("triggered_event_name"),
                                bundle.getBundle("triggered_event_params"), origin, 0L, true);
                        zzlp timedOutUtils = app.l;
                        zzgd.d(timedOutUtils);
                        bundle.getString("app_id");
                        timedOutEvent = timedOutUtils.l0(bundle.getString("timed_out_event_name"),
                                bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        zzlp expiredUtils = app.l;
                        zzgd.d(expiredUtils);
                        bundle.getString("app_id");
                        expiredEvent = expiredUtils.l0(bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // The order of arguments matters here. The timed-out event comes just before
                    // trigger_timeout, the triggered event just before time_to_live, and the
                    // expired event last; false is the fifth argument.
                    zzac conditionalProperty = new zzac(bundle.getString("app_id"), origin, property,
                            bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"),
                            timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent,
                            bundle.getLong("time_to_live"), expiredEvent);
                    app.o().h(conditionalProperty);
                }
                return;
            }
            default:
                AtomicReference reference = (AtomicReference) this.argument;
                // Callers wait on this same reference, and the notify in finally wakes them even
                // when the lookup throws.
                synchronized (reference) {
                    try {
                        zzik service = (zzik) this.target;
                        zzag config = ((zzgd) service.a).g;
                        String appId = ((zzgd) service.a).k().h();
                        zzef flag = zzeg.M;
                        String value;
                        // Without an app id, flag.a receives null; otherwise it receives the
                        // result of config.c.a called with the app id and the flag's a_5 field.
                        if (appId == null) {
                            value = (String) flag.a(null);
                        } else {
                            value = (String) flag.a(config.c.a(appId, flag.a_5));
                        }
                        ((AtomicReference) this.argument).set(value);
                    } finally {
                        ((AtomicReference) this.argument).notify();
                    }
                }
                return;
        }
    }
}
