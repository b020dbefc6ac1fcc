/*
 * Declares storage calls for chat history records. Inserts return a Long, and deletes and updates
 * by record id return an Int. updateRecordCount takes the count before the id, unlike the other
 * update calls.
 */
package loan.store

import data.entity.ChatHistoryEntity

interface ChatHistoryDao {
    fun insertRecord(record: ChatHistoryEntity): Long
    fun deleteRecord(recordId: Long): Int
    fun updateRecordName(recordId: Long, name: String): Int
    fun listRecords(): ArrayList<ChatHistoryEntity>
    fun loadRecords(recordId: Long): ArrayList<ChatHistoryEntity>
    fun updateRecordNote(recordId: Long, note: String): Int

    fun updateRecordCount(count: Int, recordId: Long): Int

    /** Deletes the limit notice (type 4) of question [questionId] in conversation [conversationId]. */
    fun deleteLimitRecord(questionId: String, conversationId: Long): Int
}
