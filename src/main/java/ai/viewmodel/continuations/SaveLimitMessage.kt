/*
 * Persists a limit notice to chat history and logs the resulting row id. Every exception is caught
 * and logged.
 */
package ai.viewmodel.continuations

import common.TextHelpers
import strings.HiddenStrings
import app.state.ChatMessage
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import data.entity.ChatHistoryEntity
import database.ChatSession
import logging.Logger

/**
 * Stores a limit notice as a type-4 row; loading turns it back into Limit, with the timestamp as
 * its id.
 */
suspend fun saveLimitMessage(
    item: ChatMessage.Limit,
    db: ChatSession
) {
    val logger = Logger.instance
    try {
        // Only timestamp, type, conversationId and questionId are set, which matches what the
        // type-4 load branch reads. An id of "12345" is stored as 12345, while a non-numeric id
        // throws and is caught below.
        val entity = ChatHistoryEntity(
            timestamp = item.id.toLong(),
            type = 4,
            conversationId = AiHomeActivity.launchCount,
            questionId = item.questionId
        )
        val messageId = db.insertMessage(entity)
        logger.logInfo(HiddenStrings.text("M2k4bxtlYWlUdxdvImVs", "iCBrZfa1"))
        logger.logDebug(HiddenStrings.text("vZn15dy2l7b85tivgL_O5fiYjYjR5eafubzNSQw6IA==", "OYTeTq7i") + messageId)
    } catch (e: Exception) {
        logger.logError(e, TextHelpers.logAndGet("LWkkbwFlb2kRdxRvAGVs", "zJlll9Kh", logger, "iL_W5ZmYvpnk5dG2grbb5tSvjqTw6Nil", "1AlK4W1q"))
    }
}
