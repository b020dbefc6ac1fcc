/*
 * Stores a user cancellation in chat history for the current launch and logs the inserted row id.
 * Exceptions are caught and logged rather than thrown.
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
 * Saves a user cancel as a type-3 row, which reloads as Cancelled with the timestamp as id.
 */
suspend fun saveUserCancelMessage(
    item: ChatMessage.Cancelled,
    db: ChatSession
) {
    val logger = Logger.instance
    try {
        // Only questionId travels with the cancel, and that is all the type-3 load branch reads.
        // item.id.toLong() throws for a non-numeric id, so the catch below logs it and no row is
        // written.
        val entity = ChatHistoryEntity(
            timestamp = item.id.toLong(),
            type = 3,
            conversationId = AiHomeActivity.launchCount,
            questionId = item.questionId
        )
        val messageId = db.insertMessage(entity)
        logger.logInfo(HiddenStrings.text("DmkFbx5lBGk2dxhvV2Vs", "Gvdxoe2Y"))
        logger.logDebug(HiddenStrings.text("iJTk5vu3vI_i5u-Igrbb5tSvj7_c5cGYsIjR5cKfhbzjSQg6IA==", "HGoLsYq2") + messageId)
    } catch (e: Exception) {
        logger.logError(e, TextHelpers.logAndGet("L2kebw5lAmkRdxRvAGVs", "yKnVcT69", logger, "rL_-5Z-YpZTc5tG3gY_F5uOIjbbJ5u2vs6Tw6Pyl", "8XHc2BXd"))
    }
}
