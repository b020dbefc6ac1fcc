package app.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.chat.adapter.ChatHistoryItem
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiChatHistoryActivity

/** Shows the past conversations in the history list. */
class ChatListHandler(private val activity: AiChatHistoryActivity) : Observer<List<ChatHistoryItem>> {
    /**
     * Each new list is handed to the adapter as it arrives.
     */
    override fun onChanged(value: List<ChatHistoryItem>) = activity.adapter.submit(value)
}

/** The delete screen is offered only when there is a conversation. */
class ChatStateHandler(private val activity: AiChatHistoryActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // GONE rather than INVISIBLE, so the button's space collapses when there is no
        // conversation.
        activity.binding.ivClear.visibility = if (value) View.VISIBLE else View.GONE
    }
}
