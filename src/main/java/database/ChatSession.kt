package database

import android.content.Context
import com.support.db.database.room.CalculatorsDatabase
import data.entity.ChatHistoryEntity
import loan.store.ChatHistoryDao

/** The AI helper's conversations, kept in the database's chat history. */
class ChatSession private constructor(val dao: ChatHistoryDao) {
    fun insertMessage(entity: ChatHistoryEntity): Long = dao.insertRecord(entity)

    fun deleteLimitMessage(questionId: String, conversationId: Long): Int = dao.deleteLimitRecord(questionId, conversationId)

    /** The messages of [conversationId] in the order they were written. */
    fun getMessages(conversationId: Long): List<ChatHistoryEntity> = dao.loadRecords(conversationId)

    /** The first question of each conversation, newest conversation first. */
    fun listConversations(): List<ChatHistoryEntity> = dao.listRecords()

    fun deleteConversation(conversationId: Long): Int = dao.deleteRecord(conversationId)

    /**
     * obtain gives the same single instance as getInstance.
     */
    object Factory {
        fun obtain(context: Context) = getInstance(context)
    }

    companion object {
        @Volatile
        private var instance: ChatSession? = null

        /**
         * The same double-checked singleton as the database's. It holds the chat DAO of the shared
         * database.
         */
        fun getInstance(context: Context): ChatSession = instance ?: synchronized(this) {
            instance ?: ChatSession(CalculatorsDatabase.getInstance(context).getChatHistoryDao()).also { instance = it }
        }
    }
}
