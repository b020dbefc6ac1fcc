/*
 * Keeps the current chat as a list of messages and runs answer requests around it. A request adds
 * a loading row and fetches the answer on the IO dispatcher. It then swaps that row for the
 * answer, an error row or a cancelled row. Questions and replies are saved through the chat
 * session when one is set. sendState and loading stay true from the request until its row is
 * replaced.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel

import aiclient.AiAnswer
import aiclient.AiChatClient
import aiviewmodel.SaveMessagesToLocal
import ai.viewmodel.continuations.deleteLimitMessageFromDb
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discount.AppPrefs
import app.state.ChatMessage
import database.ChatSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/** The AI chat: the messages of the current conversation, the question being answered, and their rows. */
class AiHomeViewModel : ViewModel(), DefaultLifecycleObserver {
    companion object {
        const val TAG = "AiHomeViewModel"
        var showPlaceholders = false
    }

    val pendingEvent = MutableLiveData<ChatMessage.Limit?>()
    val messagesLiveData = MutableLiveData<List<ChatMessage>>()
    val messages: LiveData<List<ChatMessage>> get() = messagesLiveData
    val sendState = MutableLiveData(false)
    val scanUriEvent = MutableLiveData<String?>()
    private val loading = MutableStateFlow(false)
    val isLoading: Flow<Boolean> = loading
    var chatSession: ChatSession? = null
    val dao get() = chatSession

    private var answerJob: Job? = null
    /**
     * The row of the request that may still finish; finish drops a reply meant for any other row.
     */
    private var loadingItem: ChatMessage.Loading? = null

    fun isGenerating() = answerJob?.isActive == true

    fun addMessage(message: ChatMessage) {
        messagesLiveData.value = messagesLiveData.value.orEmpty() + message
    }

    /** Saves the question [traceId] that the chat shows, then asks for its answer. */
    fun requestAnswer(text: String, traceId: String) {
        // The question is saved only if it is already in the list; otherwise only the answer is
        // asked for.
        question(traceId)?.let { save(it) }
        answer(traceId) { AiChatClient.ask(text, traceId) }
    }

    /** Shows and saves the photo question [message], then asks for its answer. */
    fun sendImage(path: String, message: ChatMessage.Question) {
        save(message)
        answer(message.id) { AiChatClient.askImage(File(path), message.id) }
    }

    /** Asks again the question a failed answer [item] belongs to. */
    fun retry(item: ChatMessage.Error) {
        val question = question(item.questionId) ?: return
        // The failed row is removed before a new loading row is added for the same question.
        messagesLiveData.value = messagesLiveData.value.orEmpty() - item
        answer(question.id) {
            // A photo question is asked again with its image file, and any other question with its
            // text.
            if (question.hasImage) AiChatClient.askImage(File(question.imageUri), question.id)
            else AiChatClient.ask(question.content, question.id)
        }
    }

    /** The question [traceId] names, as the chat shows it. */
    private fun question(traceId: String) =
        messagesLiveData.value.orEmpty().filterIsInstance<ChatMessage.Question>().firstOrNull { it.id == traceId }

    /** Drops the limit card [item] once the reward has reset the answer count. */
    fun removeLimit(item: ChatMessage.Limit) {
        messagesLiveData.value = messagesLiveData.value.orEmpty() - item
        chatSession?.let { viewModelScope.launch(Dispatchers.IO) { deleteLimitMessageFromDb(it, item.questionId) } }
    }

    fun stopGeneration() {
        val pending = loadingItem ?: return
        answerJob?.cancel()
        // The cancelled row is shown and saved in place of the loading row at once, without
        // waiting for the job to end.
        finish(pending, ChatMessage.Cancelled(questionId = pending.questionId))
    }

    private fun answer(traceId: String, ask: suspend () -> AiAnswer) {
        val pending = ChatMessage.Loading(questionId = traceId)
        loadingItem = pending
        addMessage(pending)
        sendState.value = true
        loading.value = true
        answerJob = viewModelScope.launch {
            val reply = try {
                val answer = withContext(Dispatchers.IO) { ask() }
                // Counts each answer that arrived in AppPrefs.retryCount; failures and
                // cancellations are not counted.
                AppPrefs.retryCount += 1
                ChatMessage.Answer(
                    questionId = traceId, dataType = answer.aiDataType, dataMessage = answer.aiDataMessage,
                    showMessage = answer.aiShowMessage, htmlString = answer.aiHtmlString, animating = true,
                    animationIndex = answer.aiShowMessage.length,
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancellation ends the coroutine instead of turning into an
                // error row.
                throw e
            } catch (e: IOException) {
                // An I/O failure gives error type 0, and any other exception gives type 1.
                ChatMessage.Error(questionId = traceId, errorType = 0)
            } catch (e: Exception) {
                ChatMessage.Error(questionId = traceId, errorType = 1)
            }
            finish(pending, reply)
        }
    }

    private fun finish(pending: ChatMessage.Loading, reply: ChatMessage) {
        // After stopGeneration or a newer request, loadingItem no longer points to this row, so a
        // late reply changes nothing.
        if (loadingItem !== pending) return
        loadingItem = null
        // The swap matches by identity, so only this loading row is replaced, and the reply keeps
        // its place in the list.
        messagesLiveData.value = messagesLiveData.value.orEmpty().map { if (it === pending) reply else it }
        sendState.value = false
        loading.value = false
        save(reply)
    }

    private fun save(message: ChatMessage) {
        chatSession?.let { viewModelScope.launch(Dispatchers.IO, block = SaveMessagesToLocal(message, it)) }
    }
}
