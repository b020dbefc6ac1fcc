/*
 * Reads the saved conversations from the chat session on the IO dispatcher and turns each into a
 * history row labelled with its question text. loadChats posts them as a list plus a non-empty
 * flag, and loadChatHistory posts them as a history state. deleteChats removes the chosen ids,
 * then posts the rest the same way as loadChatHistory.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.adapter.ChatHistoryItem
import app.chat.adapter.HistoryState
import database.ChatSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/** The AI history: the past conversations, for the list and for the delete screen. */
class AiChatViewModel : ViewModel() {
    /**
     * Must be set before loading or deleting; while it is null, those calls do nothing.
     */
    var session: ChatSession? = null
    val chatList = MutableLiveData<List<ChatHistoryItem>>()
    val chatState = MutableLiveData<Boolean>()
    val chatHistory = MutableLiveData<HistoryState>()

    fun loadChats() = load {
        chatList.postValue(it)
        chatState.postValue(it.isNotEmpty())
    }

    fun loadChatHistory() = load { chatHistory.postValue(HistoryState(it)) }

    /** Deletes the conversations [ids], then lists the rest. */
    fun deleteChats(ids: List<String>) {
        val db = session ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Each id is turned back into the Long it was made from in items.
            ids.forEach { db.deleteConversation(it.toLong()) }
            chatHistory.postValue(HistoryState(items(db)))
        }
    }

    private fun load(onLoaded: (List<ChatHistoryItem>) -> Unit) {
        val db = session ?: return
        viewModelScope.launch(Dispatchers.IO) { onLoaded(items(db)) }
    }

    private fun items(db: ChatSession) = db.listConversations().map {
        // A conversation with no user text is labelled with its image's file name, or with nothing
        // if it has no image.
        val text = it.userMessage.ifEmpty { it.imageUri?.let { path -> File(path).name }.orEmpty() }
        ChatHistoryItem.ChatHistoryMessageItem(ChatHistoryItem.Message(it.conversationId.toString(), text, it.timestamp))
    }
}
