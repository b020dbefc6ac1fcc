package aiviewmodel

import ai.viewmodel.continuations.saveAiMessage
import ai.viewmodel.continuations.saveLimitMessage
import ai.viewmodel.continuations.saveSystemErrorMessage
import ai.viewmodel.continuations.saveUserCancelMessage
import app.state.ConnectionState
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import data.entity.ChatHistoryEntity
import database.ChatSession
import kotlinx.coroutines.CoroutineScope

/** Saves one chat message of the current conversation as the row of its kind. */
class SaveMessagesToLocal(private val message: ConnectionState, private val session: ChatSession) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (message) {
            is ConnectionState.Connected -> saveAiMessage(message, session)
            is ConnectionState.Labeled -> saveSystemErrorMessage(message, session)
            is ConnectionState.Named -> saveUserCancelMessage(message, session)
            is ConnectionState.Pending -> saveLimitMessage(message, session)
            is ConnectionState.Selected -> session.insertMessage(
                ChatHistoryEntity(
                    userMessage = message.summary, imageUri = message.text.ifEmpty { null },
                    timestamp = message.title.toLong(), questionId = message.title, type = 0,
                    conversationId = AiHomeActivity.launchCount,
                ),
            )
            else -> Unit
        }
    }
}
