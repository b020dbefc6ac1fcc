package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity

import android.app.Activity
import android.content.Intent
import app.chat.adapter.ChatHistoryItem

/** Makes a past conversation the chat's current one and opens the chat anew on it. */
class AiHistoryOpenAction(private val activity: Activity) : (ChatHistoryItem.Message) -> Unit {
    override fun invoke(message: ChatHistoryItem.Message) {
        // The id must parse as a Long, or this throws NumberFormatException. AiChatViewModel
        // builds it from conversationId.toString().
        AiHomeActivity.launchCount = message.id.toLong()
        // CLEAR_TOP removes an AiHomeActivity already in the task, with everything above it,
        // before the new one shows the chosen conversation.
        activity.startActivity(Intent(activity, AiHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
