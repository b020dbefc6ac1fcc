package loan.store;

import android.database.Cursor;

import java.util.concurrent.Callable;

import d1.f_2;
import data.entity.LoanAndResult;
import data.entity.LoanEntity;
import data.entity.LoanResult;
import m3.q_2;
import m3.s_2;
import o3.a_2;
import o3.b;

/**
 * Reads the first row matched by query along with its looked-up result, and returns null when the
 * query matches no rows.
 */
public final class LoanLoader implements Callable<LoanAndResult> {
    public final LoanDaoImpl2 dao;
    public final s_2 query;

    public LoanLoader(LoanDaoImpl2 dao, s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final LoanAndResult call() {
        LoanAndResult _tmpLoanAndResult;
        LoanDaoImpl2 dao = this.dao;
        q_2 database = dao.database;
        // database.l() is reached only after the row has been read, while database.i() always runs
        // in the finally block, even when reading throws.
        database.c();
        try {
            Cursor cursor = b.b(database, this.query, true);
            try {
                int _columnIndexOfLoanId = a_2.b(cursor, "loan_id");
                int _columnIndexOfLoanName = a_2.b(cursor, "loan_name");
                int _columnIndexOfSaveTime = a_2.b(cursor, "save_time");
                int _columnIndexOfPrincipal = a_2.b(cursor, "principal");
                int _columnIndexOfInterest = a_2.b(cursor, "interest");
                int _columnIndexOfMonths = a_2.b(cursor, "months");
                int _columnIndexOfRepaymentMethod = a_2.b(cursor, "repayment_method");
                int _columnIndexOfS1 = a_2.b(cursor, "s1");
                int _columnIndexOfS2 = a_2.b(cursor, "s2");
                int _columnIndexOfS3 = a_2.b(cursor, "s3");
                int _columnIndexOfS4 = a_2.b(cursor, "s4");
                int _columnIndexOfS5 = a_2.b(cursor, "s5");
                int _columnIndexOfL1 = a_2.b(cursor, "l1");
                int _columnIndexOfL2 = a_2.b(cursor, "l2");
                int _columnIndexOfL3 = a_2.b(cursor, "l3");
                int _columnIndexOfL4 = a_2.b(cursor, "l4");
                int _columnIndexOfL5 = a_2.b(cursor, "l5");
                // collect the loan ids first so the related results can be loaded in one pass
                f_2<LoanResult> _collectionResult = new f_2<>();
                while (cursor.moveToNext()) {
                    _collectionResult.f(cursor.getLong(_columnIndexOfLoanId), null);
                }
                // The id pass leaves the cursor past its end, so this rewinds it to before the
                // first row.
                cursor.moveToPosition(-1);
                // Must run after every id is collected and before the row is read, since the
                // lookup below takes its result from this collection.
                dao.loadResultsFor(_collectionResult);
                if (cursor.moveToFirst()) {
                    LoanEntity _entity = null;
                    // The entity stays null only when every column of the row is null, and the
                    // LoanAndResult is still built around it.
                    if (!cursor.isNull(_columnIndexOfLoanId) || !cursor.isNull(_columnIndexOfLoanName) || !cursor.isNull(_columnIndexOfSaveTime) || !cursor.isNull(_columnIndexOfPrincipal) || !cursor.isNull(_columnIndexOfInterest) || !cursor.isNull(_columnIndexOfMonths) || !cursor.isNull(_columnIndexOfRepaymentMethod) || !cursor.isNull(_columnIndexOfS1) || !cursor.isNull(_columnIndexOfS2) || !cursor.isNull(_columnIndexOfS3) || !cursor.isNull(_columnIndexOfS4) || !cursor.isNull(_columnIndexOfS5) || !cursor.isNull(_columnIndexOfL1) || !cursor.isNull(_columnIndexOfL2) || !cursor.isNull(_columnIndexOfL3) || !cursor.isNull(_columnIndexOfL4) || !cursor.isNull(_columnIndexOfL5)) {
                        long id = cursor.getLong(_columnIndexOfLoanId);
                        String loanName;
                        if (cursor.isNull(_columnIndexOfLoanName)) {
                            loanName = null;
                        } else {
                            loanName = cursor.getString(_columnIndexOfLoanName);
                        }
                        long saveTime = cursor.getLong(_columnIndexOfSaveTime);
                        double principal = cursor.getDouble(_columnIndexOfPrincipal);
                        float interest = cursor.getFloat(_columnIndexOfInterest);
                        int months = cursor.getInt(_columnIndexOfMonths);
                        int repaymentWay = cursor.getInt(_columnIndexOfRepaymentMethod);
                        String save1 = cursor.isNull(_columnIndexOfS1) ? null : cursor.getString(_columnIndexOfS1);
                        String save2 = cursor.isNull(_columnIndexOfS2) ? null : cursor.getString(_columnIndexOfS2);
                        String save3 = cursor.isNull(_columnIndexOfS3) ? null : cursor.getString(_columnIndexOfS3);
                        String save4 = cursor.isNull(_columnIndexOfS4) ? null : cursor.getString(_columnIndexOfS4);
                        String save5 = cursor.isNull(_columnIndexOfS5) ? null : cursor.getString(_columnIndexOfS5);
                        // Nullable columns are boxed so that an empty value stays distinct from 0.
                        Long costSave1 = cursor.isNull(_columnIndexOfL1) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL1));
                        Long costSave2 = cursor.isNull(_columnIndexOfL2) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL2));
                        Long costSave3 = cursor.isNull(_columnIndexOfL3) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL3));
                        Long costSave4 = cursor.isNull(_columnIndexOfL4) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL4));
                        Long costSave5 = cursor.isNull(_columnIndexOfL5) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL5));
                        _entity = new LoanEntity(id, loanName, saveTime, principal, interest, months, repaymentWay, save1, save2, save3, save4, save5, costSave1, costSave2, costSave3, costSave4, costSave5);
                    }
                    // Only the first row is returned; further rows add ids to the collection but
                    // produce no result of their own.
                    LoanResult _tmpResult = _collectionResult.d(cursor.getLong(_columnIndexOfLoanId), null);
                    _tmpLoanAndResult = new LoanAndResult(_entity, _tmpResult);
                } else {
                    _tmpLoanAndResult = null;
                }
                database.l();
                return _tmpLoanAndResult;
            } finally {
                cursor.close();
            }
        } finally {
            database.i();
        }
    }

    /**
     * Runs only when the collector reclaims this loader, so query.f() happens at no fixed time
     * after call().
     */
    @Override
    public final void finalize() {
        this.query.f();
    }
}
