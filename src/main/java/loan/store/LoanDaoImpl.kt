/*
 * Implements LoanDao over a Room database. Loans go into loan_history and their computed results
 * go into loan_result, where a result belongs to the loan whose loan_id equals its input_id. Each
 * write runs in its own transaction, which is marked successful only if the statement returns
 * normally, so a thrown error rolls it back. Each read acquires a RoomSQLiteQuery, binds arguments
 * from index 1, walks a cursor, and closes and releases it in finally. listLoans reads a page of
 * loans, collects their ids, and has loadResultsFor fill in each loan's result before it builds
 * the pairs.
 */
package loan.store

import android.database.Cursor
import converters.PaymentListConverter
import data.entity.LoanAndResult
import data.entity.LoanEntity
import data.entity.LoanResult
import data.entity.MonthlyPayment
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicBoolean

@Suppress(names = ["UNCHECKED_CAST"])
class LoanDaoImpl(
    val __db: RoomDatabase,
) : LoanDao {
    /**
     * Inserts into loan_history. The adapter reuses its compiled statement across insertLoan
     * calls.
     */
    val __insertAdapterOfLoanEntity: LoanInsertAdapter = LoanInsertAdapter(__db)

    /**
     * Binds a LoanResult to the 16 loan_result columns in the order of the query below. Each
     * nullable field binds NULL when it is absent.
     */
    val __insertAdapterOfLoanResult: EntityInsertionAdapter<LoanResult> = object : EntityInsertionAdapter<LoanResult>(__db) {
        // nullif(?, 0) sends a resultId of 0 as NULL so the database can assign the key. INSERT OR
        // ABORT turns a constraint conflict into an error that aborts the statement.
        override fun createQuery(): String = "INSERT OR ABORT INTO `loan_result` (`resultId`,`input_id`,`total_interest`,`total_payment`,`rate_total`,`monty_payment_list`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, value: LoanResult) {
            // inputId is the loan_id of the owning loan. loadResultsFor matches results to loans
            // on this value.
            statement.bindLong(1, value.resultId.toLong())
            statement.bindLong(2, value.inputId)
            val _tmpTotalInterest: String? = value.totalInterest
            if (_tmpTotalInterest == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, _tmpTotalInterest)
            }
            val _tmpTotalPayment: String? = value.totalPayment
            if (_tmpTotalPayment == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, _tmpTotalPayment)
            }
            // rateTotal is a Float widened to double. loadResultsFor reads it back with getFloat,
            // so the round trip keeps the original float value.
            statement.bindDouble(5, value.rateTotal.toDouble())
            // The payment list is stored in one text column as the converter's JSON. A null JSON
            // string binds NULL, and loadResultsFor parses the text with the same converter.
            val _tmp: String? = converter.toJson(value.monthPaymentList)
            if (_tmp == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, _tmp)
            }
            val _tmpS1: String? = value.s1
            if (_tmpS1 == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, _tmpS1)
            }
            val _tmpS2: String? = value.s2
            if (_tmpS2 == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, _tmpS2)
            }
            val _tmpS3: String? = value.s3
            if (_tmpS3 == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, _tmpS3)
            }
            val _tmpS4: String? = value.s4
            if (_tmpS4 == null) {
                statement.bindNull(10)
            } else {
                statement.bindString(10, _tmpS4)
            }
            val _tmpS5: String? = value.s5
            if (_tmpS5 == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, _tmpS5)
            }
            val _tmpL1: Long? = value.l1
            if (_tmpL1 == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, _tmpL1)
            }
            val _tmpL2: Long? = value.l2
            if (_tmpL2 == null) {
                statement.bindNull(13)
            } else {
                statement.bindLong(13, _tmpL2)
            }
            val _tmpL3: Long? = value.l3
            if (_tmpL3 == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, _tmpL3)
            }
            val _tmpL4: Long? = value.l4
            if (_tmpL4 == null) {
                statement.bindNull(15)
            } else {
                statement.bindLong(15, _tmpL4)
            }
            val _tmpL5: Long? = value.l5
            if (_tmpL5 == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpL5)
            }
        }
    }

    val __deleteAdapterOfLoanEntity: LoanDeleteAdapter = LoanDeleteAdapter(__db)

    val __preparedStmtOfClear: LoanClearAdapter = LoanClearAdapter(__db)

    /**
     * One converter serves both directions: toJson when results are inserted and fromJson when
     * they are loaded.
     */
    val converter: PaymentListConverter = PaymentListConverter()

    private val __initFlags: List<AtomicBoolean> = listOf(AtomicBoolean(false),AtomicBoolean(false))

     /**
      * Inserts in its own transaction and returns the id from insertAndReturnId, which is the new
      * row's id. If the insert throws, setTransactionSuccessful is skipped and endTransaction
      * rolls the insert back.
      */
     override fun insertLoan(loan: LoanEntity): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result: Long = __insertAdapterOfLoanEntity.insertAndReturnId(loan)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

     /**
      * Follows the same transaction pattern as insertLoan, but the new row id is dropped.
      */
     override fun insertResult(result: LoanResult): Unit {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertAdapterOfLoanResult.insert(result)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

     /**
      * Returns every loan_name in loan_history, one entry per row, and keeps NULL names as null
      * entries. With no ORDER BY, the order is whatever SQLite returns. An empty table gives an
      * empty list.
      */
     override fun listLoanNames(): ArrayList<String?> {
        val _sql: String = "select loan_name from loan_history"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: ArrayList<String?> = arrayListOf<String?>()
            while (_cursor.moveToNext()) {
                val _item: String?
                if (_cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = _cursor.getString(0)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

     override fun clear(): Unit {
        __db.assertNotSuspendingTransaction()
        // The statement is taken from the shared adapter before the transaction begins. It is
        // handed back in finally, after endTransaction, so the next clear can reuse it even when
        // this delete throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfClear.release(_stmt)
        }
    }

     /**
      * count(loan_id) counts only rows whose loan_id is not NULL, so a table holding 3 loans
      * returns 3.
      */
     override fun countLoans(): Int {
        val _sql: String = "select count(loan_id) from loan_history"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: Int
            // An aggregate query returns one row even on an empty table, and that row gives 0. The
            // else branch only covers a cursor with no rows at all.
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

     override fun loadLoan(loanId: Long): Flow<LoanAndResult> {
        // One bind slot for the id. Reading is deferred to LoanLoader, so this method only
        // prepares the statement.
        val _sql: String = "select * from loan_history where loan_id=?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, loanId)
        // createFlow watches both tables, so the flow emits a fresh value whenever loan_history or
        // loan_result changes. A new result saved for the loan therefore triggers another read
        // too.
        val _inputsArray: Array<String> = arrayOf("loan_result","loan_history")
        return CoroutinesRoom.createFlow(__db, false, _inputsArray, LoanLoader(this, _statement))
    }

     /**
      * If no row has the loan's id, nothing is deleted and no error is raised, because the count
      * from handle is dropped.
      */
     override fun deleteLoan(loan: LoanEntity): Unit {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Rows are matched on loan_id only, so the other fields of the entity are
            // ignored.
            __deleteAdapterOfLoanEntity.handle(loan)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

     /**
      * Returns one page of at most 10 loans, highest loan_id first, each paired with its
      * LoanResult. offset counts rows, not pages: offset 0 gives the 10 highest ids and offset 10
      * gives the next 10. An offset past the end gives an empty list.
      */
     override fun listLoans(offset: Int): ArrayList<LoanAndResult> {
        val _sql: String = "select * from loan_history order by loan_id desc limit 10 offset ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, offset.toLong())
        __db.assertNotSuspendingTransaction()
        // The transaction spans this query and the loan_result query in loadResultsFor, so both
        // read the same state of the tables.
        __db.beginTransaction()
        try {
            val _cursor: Cursor = query(__db, _statement, true, null)
            try {
                val _cursorIndexOfLoanId: Int = getColumnIndexOrThrow(_cursor, "loan_id")
                val _cursorIndexOfLoanName: Int = getColumnIndexOrThrow(_cursor, "loan_name")
                val _cursorIndexOfSaveTime: Int = getColumnIndexOrThrow(_cursor, "save_time")
                val _cursorIndexOfPrincipal: Int = getColumnIndexOrThrow(_cursor, "principal")
                val _cursorIndexOfInterest: Int = getColumnIndexOrThrow(_cursor, "interest")
                val _cursorIndexOfMonths: Int = getColumnIndexOrThrow(_cursor, "months")
                val _cursorIndexOfRepaymentMethod: Int = getColumnIndexOrThrow(_cursor, "repayment_method")
                val _cursorIndexOfS1: Int = getColumnIndexOrThrow(_cursor, "s1")
                val _cursorIndexOfS2: Int = getColumnIndexOrThrow(_cursor, "s2")
                val _cursorIndexOfS3: Int = getColumnIndexOrThrow(_cursor, "s3")
                val _cursorIndexOfS4: Int = getColumnIndexOrThrow(_cursor, "s4")
                val _cursorIndexOfS5: Int = getColumnIndexOrThrow(_cursor, "s5")
                val _cursorIndexOfL1: Int = getColumnIndexOrThrow(_cursor, "l1")
                val _cursorIndexOfL2: Int = getColumnIndexOrThrow(_cursor, "l2")
                val _cursorIndexOfL3: Int = getColumnIndexOrThrow(_cursor, "l3")
                val _cursorIndexOfL4: Int = getColumnIndexOrThrow(_cursor, "l4")
                val _cursorIndexOfL5: Int = getColumnIndexOrThrow(_cursor, "l5")
                val _result: ArrayList<LoanAndResult> = arrayListOf<LoanAndResult>()
                val _collectionResult: LongSparseArray<LoanResult> = LongSparseArray<LoanResult>()
                while (_cursor.moveToNext()) {
                    // In the first pass, each loan_id on the page becomes a key with a null value.
                    // LongSparseArray keeps its keys unique and sorted, so a repeated id collapses
                    // into one key.
                    _collectionResult.put(_cursor.getLong(_cursorIndexOfLoanId), null)
                }
                // Rewinds to before the first row so the second pass reads the page again from the
                // start.
                _cursor.moveToPosition(-1)
                // Runs between the two passes so that one IN query, or a few when there are more
                // than 999 ids, fetches every result on the page.
                loadResultsFor(_collectionResult)
                while (_cursor.moveToNext()) {
                    val _item: LoanEntity?
                    // A row whose loan columns are all null has no loan
                    if (_cursor.isNull(_cursorIndexOfLoanId) && _cursor.isNull(_cursorIndexOfLoanName) && _cursor.isNull(_cursorIndexOfSaveTime) && _cursor.isNull(_cursorIndexOfPrincipal)
                            && _cursor.isNull(_cursorIndexOfInterest) && _cursor.isNull(_cursorIndexOfMonths) && _cursor.isNull(_cursorIndexOfRepaymentMethod) && _cursor.isNull(_cursorIndexOfS1)
                            && _cursor.isNull(_cursorIndexOfS2) && _cursor.isNull(_cursorIndexOfS3) && _cursor.isNull(_cursorIndexOfS4) && _cursor.isNull(_cursorIndexOfS5)
                            && _cursor.isNull(_cursorIndexOfL1) && _cursor.isNull(_cursorIndexOfL2) && _cursor.isNull(_cursorIndexOfL3) && _cursor.isNull(_cursorIndexOfL4)
                            && _cursor.isNull(_cursorIndexOfL5)) {
                        _item = null
                    } else {
                        // Arguments follow the LoanEntity constructor order. interest is read with
                        // getFloat, months and repayment_method with getInt, and s1 to s5 and l1
                        // to l5 stay null when their column is NULL.
                        _item = LoanEntity(_cursor.getLong(_cursorIndexOfLoanId),_cursor.getString(_cursorIndexOfLoanName),_cursor.getLong(_cursorIndexOfSaveTime),_cursor.getDouble(_cursorIndexOfPrincipal),_cursor.getFloat(_cursorIndexOfInterest),_cursor.getInt(_cursorIndexOfMonths),_cursor.getInt(_cursorIndexOfRepaymentMethod),if (_cursor.isNull(_cursorIndexOfS1)) { null } else {
                            _cursor.getString(_cursorIndexOfS1)
                        },if (_cursor.isNull(_cursorIndexOfS2)) { null } else {
                            _cursor.getString(_cursorIndexOfS2)
                        },if (_cursor.isNull(_cursorIndexOfS3)) { null } else {
                            _cursor.getString(_cursorIndexOfS3)
                        },if (_cursor.isNull(_cursorIndexOfS4)) { null } else {
                            _cursor.getString(_cursorIndexOfS4)
                        },if (_cursor.isNull(_cursorIndexOfS5)) { null } else {
                            _cursor.getString(_cursorIndexOfS5)
                        },if (_cursor.isNull(_cursorIndexOfL1)) { null } else {
                            _cursor.getLong(_cursorIndexOfL1)
                        },if (_cursor.isNull(_cursorIndexOfL2)) { null } else {
                            _cursor.getLong(_cursorIndexOfL2)
                        },if (_cursor.isNull(_cursorIndexOfL3)) { null } else {
                            _cursor.getLong(_cursorIndexOfL3)
                        },if (_cursor.isNull(_cursorIndexOfL4)) { null } else {
                            _cursor.getLong(_cursorIndexOfL4)
                        },if (_cursor.isNull(_cursorIndexOfL5)) { null } else {
                            _cursor.getLong(_cursorIndexOfL5)
                        },)
                    }
                    // Looks up the result that loadResultsFor stored under this loan_id. A loan
                    // with no loan_result row still has a null value here.
                    val _tmpRelationship: LoanResult? = _collectionResult.get(_cursor.getLong(_cursorIndexOfLoanId),
                            null)
                    // Every row needs a loan and a matching result. A null _item or
                    // _tmpRelationship makes !! throw NullPointerException, which ends the
                    // transaction without marking it successful.
                    _result.add(LoanAndResult(_item!!,_tmpRelationship!!))
                }
                // Marked successful only after every row is built. The cursor closes in the inner
                // finally before endTransaction runs in the outer one.
                __db.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Fills each key of the map with the loan result whose input_id equals that key.
     */
    fun loadResultsFor(_map: LongSparseArray<LoanResult>): Unit {
        // With no keys there is nothing to look up, so no query runs.
        if (_map.size() == 0) {
            return
        }
        // split into buckets of 999 keys when there are too many to bind in one query
        if (_map.size() > 999) {
            // Keys are loaded in chunks of 999, within SQLite's long-standing default limit of 999
            // bound parameters per statement. Each chunk goes to a recursive call, and its filled
            // values are copied back into _map under the same keys. For 2500 keys, the chunks are
            // 999, 999 and 502, and the last one is handled after the loop.
            val _tmpInputSize: Int = 999
            var _tmpInput: LongSparseArray<LoanResult> = LongSparseArray<LoanResult>(_tmpInputSize)
            val _itemsCount: Int = _map.size()
            var _count: Int = 0
            var _offset: Int = 0
            while (_offset < _itemsCount) {
                _tmpInput.put(_map.keyAt(_offset), null)
                _offset++
                _count++
                if (_count == _tmpInputSize) {
                    loadResultsFor(_tmpInput)
                    for (i in 0..<_tmpInput.size()) {
                        _map.put(_tmpInput.keyAt(i), _tmpInput.valueAt(i))
                    }
                    // A fresh array for each chunk, so the next recursive call sees only its own
                    // keys.
                    _tmpInput = LongSparseArray<LoanResult>(_tmpInputSize)
                    _count = 0
                }
            }
            // Loads the final partial chunk. With exactly 1998 keys, _count is 0 here and nothing
            // is left to load.
            if (_count > 0) {
                loadResultsFor(_tmpInput)
                for (i in 0..<_tmpInput.size()) {
                    _map.put(_tmpInput.keyAt(i), _tmpInput.valueAt(i))
                }
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The IN list gets one placeholder per key, so for 3 keys the query ends with IN (?,?,?).
        _stringBuilder.append("SELECT `resultId`,`input_id`,`total_interest`,`total_payment`,`rate_total`,`monty_payment_list`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5` FROM `loan_result` WHERE `input_id` IN (")
        val _inputSize: Int = _map.size()
        for (i in 0..<_inputSize) {
            _stringBuilder.append("?")
            if (i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (i in 0..<_map.size()) {
            val _item: Long = _map.keyAt(i)
            // Keys are bound from index 1 in key order, so the ith key fills the ith placeholder.
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "input_id")
            // Without an input_id column, rows cannot be matched to keys. The method returns, the
            // cursor still closes in finally, and every value stays null.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions follow the order of the SELECT list above, so reordering that
            // list means renumbering them.
            val _cursorIndexOfResultId: Int = 0
            val _cursorIndexOfInputId: Int = 1
            val _cursorIndexOfTotalInterest: Int = 2
            val _cursorIndexOfTotalPayment: Int = 3
            val _cursorIndexOfRateTotal: Int = 4
            val _cursorIndexOfMontyPaymentList: Int = 5
            val _cursorIndexOfS1: Int = 6
            val _cursorIndexOfS2: Int = 7
            val _cursorIndexOfS3: Int = 8
            val _cursorIndexOfS4: Int = 9
            val _cursorIndexOfS5: Int = 10
            val _cursorIndexOfL1: Int = 11
            val _cursorIndexOfL2: Int = 12
            val _cursorIndexOfL3: Int = 13
            val _cursorIndexOfL4: Int = 14
            val _cursorIndexOfL5: Int = 15
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                // Rows whose input_id is not one of the requested keys are skipped.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: LoanResult
                    val _tmpResultId: Int
                    _tmpResultId = _cursor.getInt(_cursorIndexOfResultId)
                    val _tmpInputId: Long
                    _tmpInputId = _cursor.getLong(_cursorIndexOfInputId)
                    val _tmpTotalInterest: String?
                    if (_cursor.isNull(_cursorIndexOfTotalInterest)) {
                        _tmpTotalInterest = null
                    } else {
                        _tmpTotalInterest = _cursor.getString(_cursorIndexOfTotalInterest)
                    }
                    val _tmpTotalPayment: String?
                    if (_cursor.isNull(_cursorIndexOfTotalPayment)) {
                        _tmpTotalPayment = null
                    } else {
                        _tmpTotalPayment = _cursor.getString(_cursorIndexOfTotalPayment)
                    }
                    val _tmpRateTotal: Float
                    _tmpRateTotal = _cursor.getFloat(_cursorIndexOfRateTotal)
                    val _tmpMontyPaymentList: ArrayList<MonthlyPayment>
                    val _tmp: String?
                    if (_cursor.isNull(_cursorIndexOfMontyPaymentList)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfMontyPaymentList)
                    }
                    _tmpMontyPaymentList = converter.fromJson(_tmp)
                    val _tmpS1: String?
                    if (_cursor.isNull(_cursorIndexOfS1)) {
                        _tmpS1 = null
                    } else {
                        _tmpS1 = _cursor.getString(_cursorIndexOfS1)
                    }
                    val _tmpS2: String?
                    if (_cursor.isNull(_cursorIndexOfS2)) {
                        _tmpS2 = null
                    } else {
                        _tmpS2 = _cursor.getString(_cursorIndexOfS2)
                    }
                    val _tmpS3: String?
                    if (_cursor.isNull(_cursorIndexOfS3)) {
                        _tmpS3 = null
                    } else {
                        _tmpS3 = _cursor.getString(_cursorIndexOfS3)
                    }
                    val _tmpS4: String?
                    if (_cursor.isNull(_cursorIndexOfS4)) {
                        _tmpS4 = null
                    } else {
                        _tmpS4 = _cursor.getString(_cursorIndexOfS4)
                    }
                    val _tmpS5: String?
                    if (_cursor.isNull(_cursorIndexOfS5)) {
                        _tmpS5 = null
                    } else {
                        _tmpS5 = _cursor.getString(_cursorIndexOfS5)
                    }
                    val _tmpL1: Long?
                    if (_cursor.isNull(_cursorIndexOfL1)) {
                        _tmpL1 = null
                    } else {
                        _tmpL1 = _cursor.getLong(_cursorIndexOfL1)
                    }
                    val _tmpL2: Long?
                    if (_cursor.isNull(_cursorIndexOfL2)) {
                        _tmpL2 = null
                    } else {
                        _tmpL2 = _cursor.getLong(_cursorIndexOfL2)
                    }
                    val _tmpL3: Long?
                    if (_cursor.isNull(_cursorIndexOfL3)) {
                        _tmpL3 = null
                    } else {
                        _tmpL3 = _cursor.getLong(_cursorIndexOfL3)
                    }
                    val _tmpL4: Long?
                    if (_cursor.isNull(_cursorIndexOfL4)) {
                        _tmpL4 = null
                    } else {
                        _tmpL4 = _cursor.getLong(_cursorIndexOfL4)
                    }
                    val _tmpL5: Long?
                    if (_cursor.isNull(_cursorIndexOfL5)) {
                        _tmpL5 = null
                    } else {
                        _tmpL5 = _cursor.getLong(_cursorIndexOfL5)
                    }
                    // total_interest and total_payment must not be NULL: a NULL in either column
                    // makes !! throw NullPointerException.
                    _item_1 = LoanResult(_tmpResultId,_tmpInputId,_tmpTotalInterest!!,_tmpTotalPayment!!,_tmpRateTotal,_tmpMontyPaymentList,_tmpS1,_tmpS2,_tmpS3,_tmpS4,_tmpS5,_tmpL1,_tmpL2,_tmpL3,_tmpL4,_tmpL5,)
                    // put replaces any earlier value, so when two loan_result rows share an
                    // input_id, the row read last is the one kept.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }
}
