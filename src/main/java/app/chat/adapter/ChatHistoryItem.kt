package app.chat.adapter

/** A row of the AI history: one past conversation, shown by its first question. */
sealed class ChatHistoryItem {
    /**
     * id is what the delete screen collects.
     */
    data class Message(val id: String, val text: String, val time: Long)

    data class ChatHistoryMessageItem(val message: Message) : ChatHistoryItem()
}

/**
 * The rows of the history list; the adapter swaps it whole.
 */
class HistoryState(val items: List<ChatHistoryItem>)
