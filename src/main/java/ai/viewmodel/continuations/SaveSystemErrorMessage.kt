/*
 * Records a system error in chat history under the current launch and logs the new row id. All
 * failures are caught and logged.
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
 * Saves a system error as a type-2 row: its kind and the question it failed.
 */
suspend fun saveSystemErrorMessage(
    item: ChatMessage.Error,
    db: ChatSession
) {
    val logger = Logger.instance
    try {
        // errorType and questionId are the fields the type-2 load branch reads back. timestamp
        // comes from item.id, so an id of "42" stores 42, while a non-numeric id throws into the
        // catch and skips the insert.
        val entity = ChatHistoryEntity(
            timestamp = item.id.toLong(),
            errorType = item.errorType,
            conversationId = AiHomeActivity.launchCount,
            type = 2,
            questionId = item.questionId
        )
        val messageId = db.insertMessage(entity)
        logger.logInfo(HiddenStrings.text("M2k4bxtlYWlUdxdvImVs", "rtyfeQL0"))
        logger.logDebug(HiddenStrings.text("qLP258ifu5TK6Pqv1bb75vOvh7_e5eGYioj25cafh7zDSQk6IA==", "rxRBlfLh") + messageId)
    } catch (e: Exception) {
        logger.logError(e, TextHelpers.logAndGet("FmkZb1RlL2kRdxRvAGVs", "9MWQ9yvz", logger, "lr_t5duY0LOK5-Gfr5T76MSvkLb55rivs6TT6Nml", "VbmU4S8e"))
    }
}
