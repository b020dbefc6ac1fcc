/*
 * Stores and reads the AI helper's chat messages in the chat_history table, one row per message,
 * grouped by conversationId. Inserts use a Room insertion adapter. Other writes go through update,
 * which binds its arguments and runs the statement in a transaction. Reads go through select,
 * which binds Long arguments and maps each row with read. Each path first asserts that it is not
 * inside a suspending transaction.
 */
package loan.store

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import data.entity.ChatHistoryEntity

/**
 * Room-style DAO over the AI helper's chat_history table.
 */
class ChatHistoryDaoImpl(
    val __db: RoomDatabase,
) : ChatHistoryDao {
    /**
     * Binds all 28 columns; the index given to each bind call must match that column's place in
     * the INSERT list.
     */
    private val __insertAdapterOfChatHistoryEntity = object : EntityInsertionAdapter<ChatHistoryEntity>(__db) {
        // nullif(?, 0) stores an id of 0 as NULL, so the database assigns the id; OR ABORT makes a
        // conflicting row fail the insert.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `chat_history` (`id`,`userMessage`,`aiDataMessage`,`aiShowMessage`,`aiHtmlString`,`questionId`,`timestamp`,`imageUri`,`type`,`conversationId`,`imageUploadStatus`,`messageReplyStatus`,`errorType`,`animationStatus`,`animationIndex`,`hasShownCompleteContent`,`likeState`,`aiDataType`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, value: ChatHistoryEntity) {
            statement.bindLong(1, value.id)
            statement.bindString(2, value.userMessage)
            statement.bindString(3, value.aiDataMessage)
            statement.bindString(4, value.aiShowMessage)
            statement.bindString(5, value.aiHtmlString)
            statement.bindString(6, value.questionId)
            statement.bindLong(7, value.timestamp)
            // imageUri may be null and is bound as NULL; the non-null String fields use bindString
            // directly.
            bindText(statement, 8, value.imageUri)
            statement.bindLong(9, value.type.toLong())
            statement.bindLong(10, value.conversationId)
            statement.bindLong(11, value.imageUploadStatus.toLong())
            statement.bindLong(12, value.messageReplyStatus.toLong())
            statement.bindLong(13, value.errorType.toLong())
            statement.bindLong(14, value.animationStatus.toLong())
            statement.bindLong(15, value.animationIndex.toLong())
            // Booleans are stored as 1 or 0; read turns any non-zero value back into true.
            statement.bindLong(16, if (value.hasShownCompleteContent) 1L else 0L)
            statement.bindLong(17, value.likeState.toLong())
            statement.bindLong(18, value.aiDataType.toLong())
            // s1..s5 take places 19 to 23 and l1..l5 places 24 to 28, with null bound as NULL.
            listOf(value.s1, value.s2, value.s3, value.s4, value.s5).forEachIndexed { i, s -> bindText(statement, 19 + i, s) }
            listOf(value.l1, value.l2, value.l3, value.l4, value.l5).forEachIndexed { i, l ->
                if (l == null) statement.bindNull(24 + i) else statement.bindLong(24 + i, l)
            }
        }
    }

    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    /**
     * Runs the insert in its own transaction and returns the row id that insertAndReturnId gives.
     */
    override fun insertRecord(record: ChatHistoryEntity): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result = __insertAdapterOfChatHistoryEntity.insertAndReturnId(record)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /** Deletes the whole conversation [recordId]. */
    override fun deleteRecord(recordId: Long): Int =
        update("DELETE FROM chat_history WHERE conversationId = ?", recordId)

    /**
     * The name is kept in column s1 of the single row with this id, not in every row of the
     * conversation.
     */
    override fun updateRecordName(recordId: Long, name: String): Int =
        update("UPDATE chat_history SET s1 = ? WHERE id = ?", name, recordId)

    /** One row a conversation (its first question), newest conversation first. */
    override fun listRecords(): ArrayList<ChatHistoryEntity> =
        select("SELECT * FROM chat_history WHERE id IN (SELECT min(id) FROM chat_history WHERE type = 0 GROUP BY conversationId) ORDER BY conversationId DESC")

    /** The messages of conversation [recordId] in the order they were written. */
    override fun loadRecords(recordId: Long): ArrayList<ChatHistoryEntity> =
        select("SELECT * FROM chat_history WHERE conversationId = ? ORDER BY timestamp, id", recordId)

    /**
     * The note is kept in s2 of that single row.
     */
    override fun updateRecordNote(recordId: Long, note: String): Int =
        update("UPDATE chat_history SET s2 = ? WHERE id = ?", note, recordId)

    /**
     * The count is stored in the animationIndex column.
     */
    override fun updateRecordCount(count: Int, recordId: Long): Int =
        update("UPDATE chat_history SET animationIndex = ? WHERE id = ?", count.toLong(), recordId)

    /**
     * Removes only rows of type 4 that match both the question and the conversation.
     */
    override fun deleteLimitRecord(questionId: String, conversationId: Long): Int =
        update("DELETE FROM chat_history WHERE type = 4 AND questionId = ? AND conversationId = ?", questionId, conversationId)

    /**
     * Long arguments are bound as integers and everything else as text via toString, which is why
     * updateRecordCount converts its Int to Long first. Returns the number of rows changed or
     * deleted.
     */
    private fun update(sql: String, vararg args: Any): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt = __db.compileStatement(sql)
        args.forEachIndexed { i, a -> if (a is Long) _stmt.bindLong(i + 1, a) else _stmt.bindString(i + 1, a.toString()) }
        __db.beginTransaction()
        try {
            val _result = _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Only Long arguments, bound in order; the query holds one slot per argument.
     */
    private fun select(sql: String, vararg args: Long): ArrayList<ChatHistoryEntity> {
        val _statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, a -> _statement.bindLong(i + 1, a) }
        __db.assertNotSuspendingTransaction()
        // Whatever happens while reading, the finally block closes the cursor and releases the
        // pooled RoomSQLiteQuery.
        val _cursor = query(__db, _statement, false, null)
        try {
            val _result = ArrayList<ChatHistoryEntity>()
            // Maps each column name to its index; if a name repeated, the later index would win.
            val _columns = _cursor.columnNames.withIndex().associate { it.value to it.index }
            while (_cursor.moveToNext()) _result.add(read(_cursor, _columns))
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /** One row; [columns] are the cursor's column indexes by name, looked up once per query. */
    private fun read(c: Cursor, columns: Map<String, Int>): ChatHistoryEntity {
        // getValue throws NoSuchElementException when a column is absent from the result.
        fun int(name: String) = c.getInt(columns.getValue(name))
        fun long(name: String) = c.getLong(columns.getValue(name))
        fun text(name: String): String? = columns.getValue(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun optLong(name: String): Long? = columns.getValue(name).let { if (c.isNull(it)) null else c.getLong(it) }
        // A NULL in any of the five text columns read with !! throws NullPointerException;
        // imageUri, s1..s5 and l1..l5 may be null.
        return ChatHistoryEntity(long("id"), text("userMessage")!!, text("aiDataMessage")!!, text("aiShowMessage")!!,
            text("aiHtmlString")!!, text("questionId")!!, long("timestamp"), text("imageUri"), int("type"),
            long("conversationId"), int("imageUploadStatus"), int("messageReplyStatus"), int("errorType"),
            int("animationStatus"), int("animationIndex"), int("hasShownCompleteContent") != 0, int("likeState"),
            int("aiDataType"), text("s1"), text("s2"), text("s3"), text("s4"), text("s5"),
            optLong("l1"), optLong("l2"), optLong("l3"), optLong("l4"), optLong("l5"))
    }
}
