/*
 * Works as a suspend function value that, when run, writes one chat message to the given session
 * according to its kind. Answers, errors, cancellations and limit notices go to their own save
 * helpers. A question is stored here as a ChatHistoryEntity. Any other kind is skipped, and the
 * scope passed in is not used.
 */
package aiviewmodel

import ai.viewmodel.continuations.saveAiMessage
import ai.viewmodel.continuations.saveLimitMessage
import ai.viewmodel.continuations.saveSystemErrorMessage
import ai.viewmodel.continuations.saveUserCancelMessage
import app.state.ChatMessage
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import data.entity.ChatHistoryEntity
import database.ChatSession
import kotlinx.coroutines.CoroutineScope

/** Saves one chat message of the current conversation as the row of its kind. */
class SaveMessagesToLocal(private val message: ChatMessage, private val session: ChatSession) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A question row uses its id as questionId and also, parsed with toLong, as the timestamp,
        // so an id that is not a whole number throws. An empty imageUri is stored as null, and the
        // row is tagged with AiHomeActivity.launchCount as its conversation.
        when (message) {
            is ChatMessage.Answer -> saveAiMessage(message, session)
            is ChatMessage.Error -> saveSystemErrorMessage(message, session)
            is ChatMessage.Cancelled -> saveUserCancelMessage(message, session)
            is ChatMessage.Limit -> saveLimitMessage(message, session)
            is ChatMessage.Question -> session.insertMessage(
                ChatHistoryEntity(
                    userMessage = message.content, imageUri = message.imageUri.ifEmpty { null },
                    timestamp = message.id.toLong(), questionId = message.id, type = 0,
                    conversationId = AiHomeActivity.launchCount,
                ),
            )
            else -> Unit
        }
    }
}
