/*
 * Stores HistoryEntity rows through Room's adapter and statement classes. insertHistory,
 * deleteHistory and clear each run one statement in a transaction that is marked successful only
 * after the statement returns, so a throw leaves nothing committed. listHistory reads the rows
 * once, while getAll gives a Flow that reruns the same query when Room reports writes to
 * tb_history. Both read paths build their entities through readAll.
 */
package loan.store

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import data.entity.HistoryEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room-style DAO over the calculator's tb_history table, newest entry first.
 */
class HistoryDaoImpl(
    val __db: RoomDatabase,
) : HistoryDao {
    private val __insertAdapterOfHistoryEntity = object : EntityInsertionAdapter<HistoryEntity>(__db) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new id. Any other id is
        // written as given, and a clash with an existing row aborts the insert with an exception.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `tb_history` (`id`,`expr`,`result`,`time`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, value: HistoryEntity) {
            statement.bindLong(1, value.id)
            statement.bindString(2, value.expr)
            statement.bindString(3, value.result)
            statement.bindLong(4, value.time)
        }
    }

    private val __deleteAdapterOfHistoryEntity = object : EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
        override fun createQuery(): String = "DELETE FROM `tb_history` WHERE `id` = ?"

        // Only the id is bound, so a row is removed by id alone, whatever its other fields hold.
        override fun bind(statement: SupportSQLiteStatement, value: HistoryEntity) {
            statement.bindLong(1, value.id)
        }
    }

    private val __preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "delete from tb_history"
    }

    override fun insertHistory(history: HistoryEntity): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Returns the row id SQLite gave the new row; for an entity passed with id 0, this is
            // the newly picked id.
            val _result = __insertAdapterOfHistoryEntity.insertAndReturnId(history)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    override fun listHistory(): ArrayList<HistoryEntity> {
        val _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            return readAll(_cursor)
        } finally {
            // These steps run even when readAll throws: they close the cursor and hand the query
            // back to Room.
            _cursor.close()
            _statement.release()
        }
    }

    override fun deleteHistory(history: HistoryEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deleteAdapterOfHistoryEntity.handle(history)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun clear() {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfClear.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfClear.release(_stmt)
        }
    }

    override fun getAll(): Flow<ArrayList<HistoryEntity>> {
        val _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0)
        // false means the query runs outside a transaction. The one table name is what makes Room
        // rerun the Callable after writes to tb_history.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("tb_history"), Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                readAll(_cursor)
            } finally {
                _cursor.close()
            }
        })
    }

    /**
     * Looks up each column index by name once, throwing if a column is absent, then builds one
     * entity per row in the cursor's order.
     */
    private fun readAll(_cursor: Cursor): ArrayList<HistoryEntity> {
        val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfExpr = getColumnIndexOrThrow(_cursor, "expr")
        val _cursorIndexOfResult = getColumnIndexOrThrow(_cursor, "result")
        val _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time")
        val _result = ArrayList<HistoryEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
            _result.add(HistoryEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfExpr),
                _cursor.getString(_cursorIndexOfResult), _cursor.getLong(_cursorIndexOfTime)))
        }
        return _result
    }

    private companion object {
        /**
         * Shared by listHistory and getAll, so both return rows in the same order.
         */
        const val SELECT_ALL = "select * from tb_history order by id desc"
    }
}
