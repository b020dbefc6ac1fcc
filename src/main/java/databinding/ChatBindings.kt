/*
 * View holders for the chat screen and each kind of message row. Row bindings inflate their layout
 * with attachToRoot false, so the RecyclerView attaches the row itself. The other holders take
 * every view as a constructor argument.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.AiMessageView
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundConstraintLayout
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundTextView
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundView

/**
 * The chat screen: the message list, the input field, and the send button, which holds both an
 * arrow and a stop view.
 */
class AiChatBinding(
    val rootView: ConstraintLayout,
    val btmSpace: Space,
    val btnBack: ImageView,
    val btnHistory: ImageView,
    val btnSend: DJRoundLinearLayout,
    val btnSendArrow: ImageView,
    val btnSendStop: DJRoundView,
    val etChatInput: EditText,
    val rvChatList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The question bubble: its text or its photo. */
class ImageBinding(val rootView: View) : ViewBinding {
    /**
     * The text and image views are both bound on every row, whichever one a message uses.
     */
    val tvMessage: DJRoundTextView = rootView.findViewById(R.id.tv_message)
    val ivImage: ImageView = rootView.findViewById(R.id.iv_image)
    val imageBadge: View = rootView.findViewById(R.id.image_badge)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ImageBinding(inflater.inflate(R.layout.item_chat_user_message, parent, false))
    }
}

/**
 * An answer row: the message card and view, with copy, like and dislike buttons in a footer.
 */
class AnswerBinding(val rootView: View) : ViewBinding {
    val footerView: View = rootView.findViewById(R.id.footer_view)
    val btnCopy: ImageView = rootView.findViewById(R.id.btn_copy)
    val ivLike: ImageView = rootView.findViewById(R.id.iv_like)
    val ivDislike: ImageView = rootView.findViewById(R.id.iv_dislike)
    val messageCard: DJRoundLinearLayout = rootView.findViewById(R.id.message_card)
    val messageView: AiMessageView = rootView.findViewById(R.id.message_view)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated without attaching, so the list's layout params apply.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            AnswerBinding(inflater.inflate(R.layout.item_chat_answer_message, parent, false))
    }
}

/**
 * An error row with a title, content text, an icon and a retry button.
 */
class ErrorBinding(val rootView: View) : ViewBinding {
    val ivError: ImageView = rootView.findViewById(R.id.iv_error)
    val tvErrorTitle: TextView = rootView.findViewById(R.id.tv_error_title)
    val tvErrorContent: TextView = rootView.findViewById(R.id.tv_error_content)
    val btnRetry: View = rootView.findViewById(R.id.btn_retry)
    val errorCard: DJRoundLinearLayout = rootView.findViewById(R.id.error_card)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ErrorBinding(inflater.inflate(R.layout.item_chat_error_message, parent, false))
    }
}

/** The card of an answer stopped by the user. */
class StatusBinding(val rootView: View) : ViewBinding {
    /**
     * The stopped-answer layout has a single card to bind.
     */
    val card: DJRoundLinearLayout = rootView.findViewById(R.id.card)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            StatusBinding(inflater.inflate(R.layout.item_chat_stopped_message, parent, false))
    }
}

/**
 * The row shown when a limit is reached: a titled button whose text is set through tvBtnContent.
 */
class LimitBinding(
    val rootView: LinearLayout,
    val btnWatchAd: DJRoundConstraintLayout,
    val tvAdTitle: TextView,
    val tvBtnContent: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * The intro card: a title and three example buttons, each with its own text view.
 */
class IntroBinding(
    val rootView: ConstraintLayout,
    val btnExample1: DJRoundLinearLayout,
    val btnExample2: DJRoundLinearLayout,
    val btnExample3: DJRoundLinearLayout,
    val cardContainer: DJRoundLinearLayout,
    val tvExample1: TextView,
    val tvExample2: TextView,
    val tvExample3: TextView,
    val tvIntroTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * The loading row: a rounded root that holds the loading card.
 */
class LoadingBinding(val rootView: DJRoundConstraintLayout, val loadingCard: DJRoundConstraintLayout) : ViewBinding {
    override fun getRoot(): View = rootView
}
