/*
 * Small function objects and callbacks that chat message rows attach to their views. Most forward
 * the row's message or text to a callback held on the view holder or the adapter, and do nothing
 * when that callback is null. The answer callbacks also change the ChatMessage.Answer they hold:
 * its like state, how many characters the typewriter has shown and whether it is shown in full.
 */
package app.chat.adapter

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.state.ChatMessage
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.AiMessageView
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundConstraintLayout
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout
import databinding.AnswerBinding
import databinding.IntroBinding
import java.io.File

/** The retry button of a failed answer. */
class RetryClickListener(private val holder: ChatMessageAdapter.ErrorViewHolder, private val item: ChatMessage.Error) :
    (View) -> Unit {
    override fun invoke(v: View) {
        holder.onErrorClick?.invoke(item)
    }
}

/** The watch-ad button of the limit card. */
class LimitClickListener(private val holder: ChatMessageAdapter.LimitViewHolder, private val item: ChatMessage.Limit) :
    (DJRoundConstraintLayout) -> Unit {
    override fun invoke(v: DJRoundConstraintLayout) {
        holder.onLimitClick?.invoke(item)
    }
}

/** Copies the answer's text. */
class MessageCopyListener(private val item: ChatMessage.Answer, private val binding: AnswerBinding) : (ImageView) -> Unit {
    /**
     * The copy callback lives on the adapter, reached through the RecyclerView that is the binding
     * root's direct parent; if the parent is something else or the adapter is another class,
     * nothing happens.
     */
    override fun invoke(v: ImageView) {
        (binding.rootView.parent as? androidx.recyclerview.widget.RecyclerView)
            ?.let { (it.adapter as? ChatMessageAdapter)?.onCopyClick?.invoke(item.showMessage) }
    }
}

/** Thumbs up (1) or down (2): a second tap on the same one takes it back. */
open class FeedbackClickListener(
    private val item: ChatMessage.Answer,
    private val holder: ChatMessageAdapter.AnswerViewHolder,
    private val binding: AnswerBinding,
    private val state: Int = 1,
) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        // State 1 is like and 2 is dislike. Tapping the active one resets to 0, and tapping the
        // other switches over. For example, likeState 1 with a dislike tap becomes 2, and a second
        // dislike tap makes it 0.
        item.likeState = if (item.likeState == state) 0 else state
        // Both icons are re-tinted, so switching from like to dislike also clears the like's tint.
        // The callback is then chosen by this listener's button, not by the new state, so it also
        // fires when a choice is taken back.
        holder.applyTint(binding.ivLike, item.likeState == 1)
        holder.applyTint(binding.ivDislike, item.likeState == 2)
        (if (state == 1) holder.onLikeClick else holder.onDislikeClick)?.invoke(item)
    }
}

/**
 * The same listener with state 2, so it toggles dislike and reports to onDislikeClick.
 */
class DislikeClickListener(item: ChatMessage.Answer, holder: ChatMessageAdapter.AnswerViewHolder, binding: AnswerBinding) :
    FeedbackClickListener(item, holder, binding, 2)

/** A formula answer has been typeset: it counts as shown in full. */
class AnimationEndListener(private val item: ChatMessage.Answer, private val holder: ChatMessageAdapter.AnswerViewHolder) :
    AiMessageView.AnimationListener {
    override fun onAnimationComplete(text: String) {
        // This has the same effect as TypingCallback's completion: the answer is flagged as shown
        // in full and its footer appears; the typeset text passed in is not used.
        item.shownComplete = true
        holder.binding.footerView.visibility = View.VISIBLE
    }
}

/** Follows the typewriter: how much is shown, and when all of it is. */
class TypingCallback(private val item: ChatMessage.Answer, private val holder: ChatMessageAdapter.AnswerViewHolder) :
    AiMessageView.AiMessageListener {
    override fun onRenderProgress(shownCharSize: Int) {
        // The shown character count is stored on the item itself, so it outlives this holder.
        item.animationIndex = shownCharSize
    }

    override fun onRenderComplete() {
        item.shownComplete = true
        holder.binding.footerView.visibility = View.VISIBLE
    }
}

/** Opens the photo of a question. */
class UserMessageListener(private val holder: ChatMessageAdapter.UserViewHolder, private val item: ChatMessage.Question) :
    (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        // imageUri is treated as a file path and wrapped with Uri.fromFile; any exception from
        // starting the viewer, such as no app to handle it, is dropped by runCatching.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(item.imageUri)), "image/*")
        runCatching { v.context.startActivity(intent) }
    }
}

/**
 * Each call makes a new ImageSpan over the same drawable.
 */
class ImageSpanFactory(private val drawable: Drawable) : () -> ImageSpan {
    override fun invoke() = ImageSpan(drawable)
}

/** The example prompts of the intro card. */
open class FirstExampleClickListener(private val holder: ChatMessageAdapter.IntroViewHolder, private val text: TextView) :
    (DJRoundLinearLayout) -> Unit {
    /**
     * This constructor ties the listener to the intro's first example text; the second and third
     * subclasses pass their own text views.
     */
    constructor(holder: ChatMessageAdapter.IntroViewHolder, binding: IntroBinding) : this(holder, binding.tvExample1)

    /**
     * The text is read at tap time, so it is whatever the example view shows then.
     */
    override fun invoke(v: DJRoundLinearLayout) {
        holder.onExampleClick?.invoke(text.text.toString())
    }
}

/**
 * Same action for the intro's second example text.
 */
class SecondExampleClickListener(holder: ChatMessageAdapter.IntroViewHolder, binding: IntroBinding) :
    FirstExampleClickListener(holder, binding.tvExample2)

/**
 * Same action for the intro's third example text.
 */
class ThirdExampleClickListener(holder: ChatMessageAdapter.IntroViewHolder, binding: IntroBinding) :
    FirstExampleClickListener(holder, binding.tvExample3)
