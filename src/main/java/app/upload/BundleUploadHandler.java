/*
 * Adapts one object to several callback interfaces. The two fields take different meanings
 * depending on the constructor used. For the lj.o_2 role, c combines the term with the factory in
 * key and the result of calling I_2 on it. For the RealTimeUpdateListener role, a appends a
 * CalculatorFragment to a list. For the q_2 role, d handles the outcome of a bundle upload,
 * deleting the uploaded rows from the queue table or re-queuing them. createMarkerFile creates an
 * empty file in a directory held by the target.
 */
package app.upload;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzez;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzkp;
import com.google.android.gms.measurement.internal.zzlh;

import hi.CalculatorFragment;

import ii.RealTimeUpdateListener;

import poly.terms.b;
import poly.terms.d_2;
import poly.terms.j_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import lj.o_2;

import analytics.tasks.e_2;
import analytics.tasks.q_2;

public class BundleUploadHandler implements q_2, RealTimeUpdateListener, o_2 {
    public Object target;
    public Object key;

    public BundleUploadHandler(zzkp target){
        this.target = target;
    }
    public BundleUploadHandler(zzlh target,String key){
        this.target = target;
        this.key = key;
    }
    public BundleUploadHandler(ii.d_2 updateSource) {
        // Registers this handler as the update source's callback before keeping a reference to it.
        updateSource.a = this;
        this.key = updateSource;
    }

    public BundleUploadHandler(Object key, Object target) {
        this.key = key;
        this.target = target;
    }

    public BundleUploadHandler(d_2 fac) {
        if (fac == null) {
            throw new IllegalArgumentException("fac must not be null");
        }
        this.key = fac;
        // The target is derived from the factory here, so the factory must already be initialized.
        this.target = fac.a.I_2();
    }

    @Override
    public final lj.e_2 c(lj.e_2 tTerm) {
        lj.f_2 uTerm = (lj.f_2) tTerm;
        // A null term maps to the factory's e7 value. Otherwise the term is converted by target
        // and wrapped together with the factory.
        return uTerm == null ? ((d_2) key).e7() : new b<>((d_2) key, ((j_2) target).Da(uTerm));
    }

    @Override
    public final void a(HashSet new_points) {
        // Assumes target is an ArrayList; any other target fails here with ClassCastException.
        CalculatorFragment fragment = new CalculatorFragment(new_points);
        ((ArrayList<CalculatorFragment>) target).add(fragment);
    }

    @Override
    public final void d(String str, int i10, Throwable th2, byte[] bArr, Map map) {
        zzlh zzlhVar = (zzlh) target;
        zzlhVar.zzaB().b();
        zzlhVar.b();
        try {
            if (bArr == null) {
                // A null body is treated as empty, so the size logged below is 0.
                bArr = new byte[0];
            }
            ArrayList list = zzlhVar.x;
            Preconditions.j(list);
            // Clears the pending id list before handling the response, so each batch is processed
            // only once.
            zzlhVar.x = null;
            // Only a 200 or 204 response without an error counts as a successful upload.
            if ((i10 == 200 || i10 == 204) && th2 == null) {
                try {
                    zzlhVar.i.g.b(zzlhVar.zzax().currentTimeMillis());
                    zzlhVar.i.h.b(0L);
                    zzlhVar.x();
                    zzlhVar.zzaA().n.c(Integer.valueOf(i10), "Successful upload. Got network response. code, size", Integer.valueOf(bArr.length));
                    e_2 zze2 = zzlhVar.c;
                    zzlh.C(zze2);
                    zze2.I();
                    try {
                        for (Long l6 : (ArrayList<Long>) list) {
                            try {
                                e_2 queueStore = zzlhVar.c;
                                zzlh.C(queueStore);
                                queueStore.b();
                                queueStore.d();
                                SQLiteDatabase database = queueStore.v();
                                try {
                                    // A row id counts as deleted only if exactly one row goes
                                    // away.
                                    if (database.delete("queue", "rowid=?", new String[]{String.valueOf(l6.longValue())}) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e10) {
                                    zzet logger = ((zzgd) queueStore.a).i;
                                    zzgd.f(logger);
                                    logger.f.b(e10, "Failed to delete a bundle in a queue table");
                                    throw e10;
                                }
                            } catch (SQLiteException e10) {
                                ArrayList list2 = zzlhVar.y;
                                // A failed delete is tolerated only when that id is also listed in
                                // y. Any other failure aborts the loop and reaches the catch
                                // below.
                                if (list2 == null || !list2.contains(l6)) {
                                    throw e10;
                                }
                            }
                        }
                        e_2 committedStore = zzlhVar.c;
                        zzlh.C(committedStore);
                        committedStore.h();
                    } finally {
                        e_2 finishedStore = zzlhVar.c;
                        zzlh.C(finishedStore);
                        // J runs in finally, so it is called even when a deletion throws.
                        finishedStore.J();
                    }
                    zzlhVar.y = null;
                    zzez networkState = zzlhVar.b;
                    zzlh.C(networkState);
                    // Calls o when the network check and z both pass. Otherwise it sets z to -1
                    // and calls x.
                    if (networkState.g() && zzlhVar.z()) {
                        zzlhVar.o();
                    } else {
                        zzlhVar.z = -1L;
                        zzlhVar.x();
                    }
                    zzlhVar.o = 0L;
                    return;
                } catch (SQLiteException e12) {
                    zzlhVar.zzaA().f.b(e12, "Database error while trying to delete uploaded bundles");
                    // Records the elapsed-realtime moment of the database failure in o.
                    zzlhVar.o = zzlhVar.zzax().elapsedRealtime();
                    zzlhVar.zzaA().n.b(Long.valueOf(zzlhVar.o), "Disable upload, time");
                    return;
                }
            }
            zzlhVar.zzaA().n.c(Integer.valueOf(i10), "Network upload failed. Will retry later. code, error", th2);
            zzlhVar.i.h.b(zzlhVar.zzax().currentTimeMillis());
            // A 503 or 429 status also stamps field f with the current time, on top of the failure
            // time stamped in h.
            if (i10 == 503 || i10 == 429) {
                zzlhVar.i.f.b(zzlhVar.zzax().currentTimeMillis());
            }
            e_2 zze = zzlhVar.c;
            zzlh.C(zze);
            // The same id list taken above is passed to K for a later retry.
            zze.K(list);
            zzlhVar.x();
        } finally {
            // Runs on every outcome, including rethrown errors, so t is always reset and v always
            // called.
            zzlhVar.t = false;
            zzlhVar.v();
        }
    }

    public final void createMarkerFile() {
        try {
            ee.d_2 fileStore = (ee.d_2) this.target;
            String str = (String) this.key;
            fileStore.getClass();
            // Creates an empty file named by key inside the store's directory b; if the file
            // already exists, createNewFile returns false and nothing changes.
            new File(fileStore.b, str).createNewFile();
        } catch (IOException e10) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.key), e10);
        }
    }
}
