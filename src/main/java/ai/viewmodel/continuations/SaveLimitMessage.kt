package ai.viewmodel.continuations

import androidx.activity.f_2
import androidx.datastore.preferences.protobuf.j1_2
import app.state.ChatMessage
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import data.entity.ChatHistoryEntity
import database.ChatSession
import logging.Logger

/**
 * Stores a limit notice as a type-4 row; loading turns it back into Limit, with the timestamp as
 * its key.
 */
suspend fun saveLimitMessage(
    item: ChatMessage.Limit,
    db: ChatSession
) {
    val logger = Logger.instance
    try {
        val entity = ChatHistoryEntity(
            timestamp = item.key.toLong(),
            type = 4,
            conversationId = AiHomeActivity.launchCount,
            questionId = item.value
        )
        val messageId = db.insertMessage(entity)
        logger.logInfo(j1_2.l("M2k4bxtlYWlUdxdvImVs", "iCBrZfa1"))
        logger.logDebug(j1_2.l("vZn15dy2l7b85tivgL_O5fiYjYjR5eafubzNSQw6IA==", "OYTeTq7i") + messageId)
    } catch (e: Exception) {
        logger.logError(e, f_2.d("LWkkbwFlb2kRdxRvAGVs", "zJlll9Kh", logger, "iL_W5ZmYvpnk5dG2grbb5tSvjqTw6Nil", "1AlK4W1q"))
    }
}
