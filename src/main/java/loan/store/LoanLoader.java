/*
 * Loads one loan and its related result from Room as a Callable, so the caller decides where the
 * read runs. call() runs the stored query inside a transaction and first scans every row to gather
 * loan ids. It hands that id map to dao.loadResultsFor, then maps only the first row into a
 * LoanEntity and pairs it with the LoanResult stored under that row's id. An empty cursor makes
 * call() return null. The query is released only from finalize(), never by call() itself.
 */
package loan.store;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import data.entity.LoanAndResult;
import data.entity.LoanEntity;
import data.entity.LoanResult;

public final class LoanLoader implements Callable<LoanAndResult> {
    public final LoanDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoanLoader(LoanDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final LoanAndResult call() {
        LoanAndResult _tmpLoanAndResult;
        LoanDaoImpl dao = this.dao;
        // The cursor read and the loadResultsFor call both happen between beginTransaction and
        // endTransaction on this handle.
        RoomDatabase database = dao.get__db();
        // setTransactionSuccessful() is reached only after the row has been read, while endTransaction() always runs
        // in the finally block, even when reading throws.
        database.beginTransaction();
        try {
            // The null argument passes no cancellation signal, so the query cannot be cancelled
            // from here once started.
            Cursor cursor = DBUtil.query(database, this.query, true, null);
            try {
                // getColumnIndexOrThrow throws when a named column is missing from the result, so
                // a query lacking any of these seventeen columns fails before any row is read;
                // both finally blocks still close the cursor and end the transaction.
                int _columnIndexOfLoanId = CursorUtil.getColumnIndexOrThrow(cursor, "loan_id");
                int _columnIndexOfLoanName = CursorUtil.getColumnIndexOrThrow(cursor, "loan_name");
                int _columnIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(cursor, "save_time");
                int _columnIndexOfPrincipal = CursorUtil.getColumnIndexOrThrow(cursor, "principal");
                int _columnIndexOfInterest = CursorUtil.getColumnIndexOrThrow(cursor, "interest");
                int _columnIndexOfMonths = CursorUtil.getColumnIndexOrThrow(cursor, "months");
                int _columnIndexOfRepaymentMethod = CursorUtil.getColumnIndexOrThrow(cursor, "repayment_method");
                int _columnIndexOfS1 = CursorUtil.getColumnIndexOrThrow(cursor, "s1");
                int _columnIndexOfS2 = CursorUtil.getColumnIndexOrThrow(cursor, "s2");
                int _columnIndexOfS3 = CursorUtil.getColumnIndexOrThrow(cursor, "s3");
                int _columnIndexOfS4 = CursorUtil.getColumnIndexOrThrow(cursor, "s4");
                int _columnIndexOfS5 = CursorUtil.getColumnIndexOrThrow(cursor, "s5");
                int _columnIndexOfL1 = CursorUtil.getColumnIndexOrThrow(cursor, "l1");
                int _columnIndexOfL2 = CursorUtil.getColumnIndexOrThrow(cursor, "l2");
                int _columnIndexOfL3 = CursorUtil.getColumnIndexOrThrow(cursor, "l3");
                int _columnIndexOfL4 = CursorUtil.getColumnIndexOrThrow(cursor, "l4");
                int _columnIndexOfL5 = CursorUtil.getColumnIndexOrThrow(cursor, "l5");
                // collect the loan ids first so the related results can be loaded in one pass
                LongSparseArray<LoanResult> _collectionResult = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    _collectionResult.put(cursor.getLong(_columnIndexOfLoanId), null);
                }
                // Rewinds the cursor, which the id scan left past the last row; moveToFirst below
                // then positions on row 0.
                cursor.moveToPosition(-1);
                dao.loadResultsFor(_collectionResult);
                // Only the first row becomes the answer; further rows add their ids to the map but
                // are otherwise ignored. With no rows the method returns null rather than a
                // LoanAndResult.
                if (cursor.moveToFirst()) {
                    LoanEntity _entity = null;
                    // The entity is built when at least one of the seventeen columns is non-null;
                    // a row with every column null still yields a LoanAndResult whose entity is
                    // null.
                    if (!cursor.isNull(_columnIndexOfLoanId) || !cursor.isNull(_columnIndexOfLoanName) || !cursor.isNull(_columnIndexOfSaveTime) || !cursor.isNull(_columnIndexOfPrincipal) || !cursor.isNull(_columnIndexOfInterest) || !cursor.isNull(_columnIndexOfMonths) || !cursor.isNull(_columnIndexOfRepaymentMethod) || !cursor.isNull(_columnIndexOfS1) || !cursor.isNull(_columnIndexOfS2) || !cursor.isNull(_columnIndexOfS3) || !cursor.isNull(_columnIndexOfS4) || !cursor.isNull(_columnIndexOfS5) || !cursor.isNull(_columnIndexOfL1) || !cursor.isNull(_columnIndexOfL2) || !cursor.isNull(_columnIndexOfL3) || !cursor.isNull(_columnIndexOfL4) || !cursor.isNull(_columnIndexOfL5)) {
                        long id = cursor.getLong(_columnIndexOfLoanId);
                        String loanName;
                        if (cursor.isNull(_columnIndexOfLoanName)) {
                            loanName = null;
                        } else {
                            loanName = cursor.getString(_columnIndexOfLoanName);
                        }
                        // Unlike the name and the s and l columns, these five columns are read
                        // with no null check first.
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
                        // The l columns are boxed into Long so that an SQL NULL stays null instead
                        // of becoming a number.
                        Long costSave1 = cursor.isNull(_columnIndexOfL1) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL1));
                        Long costSave2 = cursor.isNull(_columnIndexOfL2) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL2));
                        Long costSave3 = cursor.isNull(_columnIndexOfL3) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL3));
                        Long costSave4 = cursor.isNull(_columnIndexOfL4) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL4));
                        Long costSave5 = cursor.isNull(_columnIndexOfL5) ? null : Long.valueOf(cursor.getLong(_columnIndexOfL5));
                        _entity = new LoanEntity(id, loanName, saveTime, principal, interest, months, repaymentWay, save1, save2, save3, save4, save5, costSave1, costSave2, costSave3, costSave4, costSave5);
                    }
                    // Looks up by the first row's loan_id; the default null covers an id with no
                    // stored result.
                    LoanResult _tmpResult = _collectionResult.get(cursor.getLong(_columnIndexOfLoanId), null);
                    _tmpLoanAndResult = new LoanAndResult(_entity, _tmpResult);
                } else {
                    _tmpLoanAndResult = null;
                }
                database.setTransactionSuccessful();
                return _tmpLoanAndResult;
            } finally {
                // The cursor is closed in this inner finally, before the outer one ends the
                // transaction, whether mapping succeeds or throws.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs only when the collector reclaims this loader, so query.release() happens at no fixed time
     * after call().
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
