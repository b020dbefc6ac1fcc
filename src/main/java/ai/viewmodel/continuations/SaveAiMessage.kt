/*
 * Persists an AI answer to the chat history store and logs the new row id. Any exception is caught
 * and logged instead of thrown.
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
 * Writes an AI reply as a type-1 row under the current launchCount, so loadMessagesFromDatabase
 * maps it back to Answer.
 */
suspend fun saveAiMessage(
    item: ChatMessage.Answer,
    db: ChatSession
) {
    val logger = Logger.instance
    try {
        // item.id must parse as a Long; a non-numeric id throws here, is caught below, and nothing
        // is inserted. animating, shownComplete and likeState are not passed, so the row keeps the
        // entity's defaults for them.
        val entity = ChatHistoryEntity(
            aiDataMessage = item.dataMessage,
            aiShowMessage = item.showMessage,
            aiHtmlString = item.htmlString,
            questionId = item.questionId,
            timestamp = item.id.toLong(),
            conversationId = AiHomeActivity.launchCount,
            type = 1,
            animationIndex = item.animationIndex,
            aiDataType = item.dataType
        )
        // messageId is only logged; the caller gets nothing back.
        val messageId = db.insertMessage(entity)
        logger.logInfo(HiddenStrings.text("LWk-b1RlL2kRdxRvAGVs", "iBlv9y7B"))
        logger.logDebug(HiddenStrings.text("Dkmlgfnl9qm7ruXljpWXv-_lzpiliNzl5J-IvNRJAjog", "iBVZngXF") + messageId)
    } catch (e: Exception) {
        logger.logError(e, TextHelpers.logAndGet("DmkFbx5lBGk2dxhvV2Vs", "6CByZNgR", logger, "q7_Q5d6YuoHZ5fGp267D5c-VhqTy6Pil", "rZ4eJbsQ"))
    }
}
