/*
 * Callbacks for AiChatFragment's message list, input row and toolbar. Each one holds the fragment
 * and forwards to its viewModel or methods, or to the clipboard, the event log or the history
 * screen. SendClickListener and InputTextWatcher drive the input row, and KeyboardLayoutListener
 * sizes the space under it by the keyboard's height.
 */
package beldevik

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.state.ChatMessage
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiChatHistoryActivity
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout
import toast.showToast
import util.EventLogger
import databinding.AiChatBinding

/** Retry on a failed answer: its question is asked again. */
class RetryClickHandler(private val fragment: AiChatFragment) : (ChatMessage.Error) -> Unit {
    /**
     * The error item goes to the view model's retry, which works out what to ask again.
     */
    override fun invoke(item: ChatMessage.Error) = fragment.viewModel.retry(item)
}

/** Watch-ad on the limit card: remembered until the chat is back, then the rewarded ad runs. */
class LimitClickHandler(private val fragment: AiChatFragment) : (ChatMessage.Limit) -> Unit {
    override fun invoke(item: ChatMessage.Limit) {
        // Stored before the ad flow starts, so the limit card is still known when the chat comes
        // back.
        fragment.viewModel.pendingEvent.value = item
        AdLoadingLauncher(fragment, fragment.requireContext()).invoke()
    }
}

/** An example prompt of the intro card is sent as a question. */
class ExamplePromptHandler(private val fragment: AiChatFragment) : (String) -> Unit {
    override fun invoke(text: String) = fragment.sendMessage(text)
}

/** Thumbs up on an answer, reported to the event log. */
class ExampleClickHandler(private val fragment: AiChatFragment) : (ChatMessage.Answer) -> Unit {
    /**
     * Logs the answer's like state as text under the "ai_like" event.
     */
    override fun invoke(item: ChatMessage.Answer) = EventLogger.logEventWithValue("ai_like", item.likeState.toString())
}

class DislikeClickHandler(private val fragment: AiChatFragment) : (ChatMessage.Answer) -> Unit {
    /**
     * Logs the answer's like state as text under the "ai_dislike" event.
     */
    override fun invoke(item: ChatMessage.Answer) = EventLogger.logEventWithValue("ai_dislike", item.likeState.toString())
}

class CopyClickHandler(private val fragment: AiChatFragment, private val list: RecyclerView) : (String) -> Unit {
    override fun invoke(text: String) {
        // The list's context supplies both the clipboard service and the toast.
        val context = list.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label; only the plain text is copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        showToast(context, context.getString(R.string.copy_to_clipboard))
    }
}

class HistoryClickListener(private val fragment: AiChatFragment) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        fragment.startActivity(Intent(v.context, AiChatHistoryActivity::class.java))
    }
}

class InputTextWatcher(private val fragment: AiChatFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * True for any text, spaces included; SendClickListener trims before sending.
     */
    override fun afterTextChanged(s: Editable?) = fragment.updateInputState(!s.isNullOrEmpty())
}

/** Send: stops the answer being written, else sends the typed question. */
class SendClickListener(private val fragment: AiChatFragment, private val binding: AiChatBinding) :
    (DJRoundLinearLayout) -> Unit {
    override fun invoke(v: DJRoundLinearLayout) {
        // While an answer is being written, the button stops it and sends nothing; the typed text
        // is kept.
        if (fragment.viewModel.isGenerating()) {
            fragment.viewModel.stopGeneration()
            return
        }
        val text = binding.etChatInput.text.toString().trim()
        // Text made only of whitespace is not sent.
        if (text.isNotEmpty()) fragment.sendMessage(text)
    }
}

/** Keeps the input row above the soft keyboard. */
class KeyboardLayoutListener(private val fragment: AiChatFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Does nothing once the fragment has lost its activity or view.
        val root = fragment.activity?.window?.decorView?.rootView ?: return
        if (fragment.view == null) return
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        // The keyboard's height is the root's height minus the visible frame's bottom. Example: a
        // root of 2400 and a visible bottom of 1500 give 900, which is used when it exceeds
        // minBottomHeight; smaller gaps give 0.
        val keyboard = root.height - visible.bottom
        fragment.setPreviewHeight(if (keyboard > fragment.minBottomHeight) keyboard else 0)
    }
}
