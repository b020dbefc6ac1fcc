package app.chat.adapter

import android.os.Build
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import common.ContextHelper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import strings.HiddenStrings
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.AiMessageView
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.startAnim
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.RevealingMessageListener
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.LatexTextCallback
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundConstraintLayout
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import databinding.AnswerBinding
import databinding.ErrorBinding
import databinding.ImageBinding
import databinding.IntroBinding
import databinding.LimitBinding
import databinding.LoadingBinding
import databinding.StatusBinding

import app.state.ChatMessage
import logging.Logger
import androidx.core.content.ContextCompat
import textformat.FormulaText
import config.RoundFeatureFlags
import android.net.Uri
import java.io.File
import views.ViewFinder
import util.AppUtils
import android.webkit.ValueCallback

/**
 * Chat rows, one view type per ChatMessage kind. Callbacks are copied into each holder when it is
 * created, so they must be set before rows appear.
 */
class ChatMessageAdapter : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Holders made before a change keep the old callbacks; only copy is read at tap time.
     */
    var onRetryClick: ((ChatMessage.Error) -> Unit)? = null
    var onLimitClick: ((ChatMessage.Limit) -> Unit)? = null
    var onExampleClick: ((String) -> Unit)? = null
    var onLikeClick: ((ChatMessage.Answer) -> Unit)? = null
    var onDislikeClick: ((ChatMessage.Answer) -> Unit)? = null
    var onCopyClick: ((String) -> Unit)? = null

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatMessage>() {
            // Decides whether a row is rebound. Only the fields compared here count, and two
            // different kinds are never equal.
            override fun areContentsTheSame(
                oldItem: ChatMessage,
                newItem: ChatMessage
            ): Boolean {
                HiddenStrings.text("", "")
                HiddenStrings.text("", "")
                return when {
                    oldItem is ChatMessage.Question && newItem is ChatMessage.Question -> {
                        oldItem.content == newItem.content && oldItem.imageUri == newItem.imageUri && oldItem.active == newItem.active
                    }

                    oldItem is ChatMessage.Answer && newItem is ChatMessage.Answer -> {
                        // animationIndex is not compared, so typing progress alone never rebinds
                        // an answer.
                        oldItem.showMessage == newItem.showMessage && oldItem.dataMessage == newItem.dataMessage
                                && oldItem.animating == newItem.animating
                                && oldItem.shownComplete == newItem.shownComplete && oldItem.visible == newItem.visible
                                && oldItem.likeState == newItem.likeState
                    }

                    oldItem is ChatMessage.Error && newItem is ChatMessage.Error -> {
                        // A new error type for the same question redraws the row.
                        oldItem.questionId == newItem.questionId && oldItem.errorType == newItem.errorType
                    }

                    oldItem is ChatMessage.Limit && newItem is ChatMessage.Limit -> {
                        oldItem.id == newItem.id
                    }

                    oldItem is ChatMessage.Intro && newItem is ChatMessage.Intro -> {
                        oldItem.kind == newItem.kind
                    }

                    oldItem is ChatMessage.Loading && newItem is ChatMessage.Loading -> {
                        oldItem.timestamp == newItem.timestamp && oldItem.questionId == newItem.questionId
                    }

                    oldItem is ChatMessage.Cancelled && newItem is ChatMessage.Cancelled -> {
                        oldItem.questionId == newItem.questionId
                    }

                    else -> {
                        false
                    }
                }
            }

            // Identity per kind. Items of different kinds never match, so a Loading row replaced
            // by an Answer is removed and inserted, not changed.
            override fun areItemsTheSame(
                oldItem: ChatMessage,
                newItem: ChatMessage
            ): Boolean {
                HiddenStrings.text("", "")
                HiddenStrings.text("", "")
                return when {
                    oldItem is ChatMessage.Question && newItem is ChatMessage.Question -> {
                        oldItem.id == newItem.id
                    }

                    oldItem is ChatMessage.Answer && newItem is ChatMessage.Answer -> {
                        oldItem.id == newItem.id
                    }

                    oldItem is ChatMessage.Error && newItem is ChatMessage.Error -> {
                        // Errors are keyed by their question, so two errors for one question count
                        // as the same row.
                        oldItem.questionId == newItem.questionId
                    }

                    oldItem is ChatMessage.Limit && newItem is ChatMessage.Limit -> {
                        oldItem.id == newItem.id
                    }

                    oldItem is ChatMessage.Intro && newItem is ChatMessage.Intro -> {
                        oldItem.kind == newItem.kind
                    }

                    oldItem is ChatMessage.Loading && newItem is ChatMessage.Loading -> {
                        // Loading rows match by timestamp alone; questionId only matters for
                        // contents.
                        oldItem.timestamp == newItem.timestamp
                    }

                    oldItem is ChatMessage.Cancelled && newItem is ChatMessage.Cancelled -> {
                        oldItem.id == newItem.id
                    }

                    else -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder, and the binds below cast holders
     * on that basis.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ChatMessage.Question -> 1
            is ChatMessage.Answer -> 2
            is ChatMessage.Error -> 3
            is ChatMessage.Limit -> 4
            is ChatMessage.Intro -> 5
            is ChatMessage.Loading -> 6
            is ChatMessage.Cancelled -> 7
            else -> throw IllegalArgumentException("")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        Logger.tag(
            HiddenStrings.text(
                "",
                ""
            )
        )
        Logger.debug(
            HiddenStrings.text("", "")
                    + position + HiddenStrings.text("", "")
                    + item.javaClass.simpleName
        )
        when (item) {
            is ChatMessage.Question -> {
                bindUserMessage(holder as UserViewHolder, item)
            }

            is ChatMessage.Answer -> {
                bindAnswerMessage(
                    holder as AnswerViewHolder,
                    item,
                    position
                )
            }

            is ChatMessage.Error -> {
                val errorItem = item
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    ) + errorItem.errorType
                )
                val errorHolder = holder as ErrorViewHolder
                HiddenStrings.text("", "")
                HiddenStrings.text("", "")
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    ) + errorItem.errorType
                )

                val context = errorHolder.binding.rootView.context
                val iv = errorHolder.binding.ivError
                val titleTv = errorHolder.binding.tvErrorTitle
                val contentTv = errorHolder.binding.tvErrorContent

                // Type 0 shows the network error; every other type shows the general send error.
                when (errorItem.errorType) {
                    0 -> {
                        titleTv.text = context.getString(R.string.chat_network_err_title)
                        contentTv.text = context.getString(R.string.chat_network_err_tips)
                        iv.setImageResource(R.drawable.ic_chat_network_err)
                    }

                    else -> {
                        titleTv.text = context.getString(R.string.chat_send_err_title)
                        contentTv.text = context.getString(R.string.chat_send_err_tips)
                        iv.setImageResource(R.drawable.ic_chat_error)
                    }
                }

                // Built again on every bind, so the listener holds this row's item rather than one
                // the holder showed before.
                AppUtils.setOnClick(errorHolder.binding.btnRetry, RetryClickListener(errorHolder, errorItem))
                // The corners are only set while the flag is on. With it off, the layout's own
                // corners stay.
                if (RoundFeatureFlags.isEnabled()) {
                    // 新卡片圆角
                    val errorCard = errorHolder.binding.errorCard
                    val roundDelegate = errorCard.roundDelegate
                    roundDelegate.setTopRightRadius(ContextHelper.dpToPx(errorCard.context, 10.0f))
                    roundDelegate.setTopLeftRadius(0.0f)
                }
            }

            is ChatMessage.Limit -> {
                val limitItem = item
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    ) + limitItem.id
                )
                val limitHolder = holder as LimitViewHolder
                HiddenStrings.text("", "")
                HiddenStrings.text("", "")
                Logger.tag(HiddenStrings.text("", ""))
                Logger.debug(HiddenStrings.text("", "") + limitItem.id)

                val context = limitHolder.binding.rootView.context

                val freeAnswer = HiddenStrings.text("", "")
                // Both texts fill a fixed argument into their string resources.
                limitHolder.binding.tvAdTitle.text = context.getString(R.string.chat_limit_title, freeAnswer)

                // 广告按钮
                val videoAnswer = HiddenStrings.text("", "")
                limitHolder.binding.tvBtnContent.text = context.getString(R.string.chat_ad_btn, videoAnswer)

                AppUtils.setOnClick(limitHolder.binding.btnWatchAd, LimitClickListener(limitHolder, limitItem))
            }

            is ChatMessage.Intro -> {
                bindIntroMessage(holder as IntroViewHolder, item)
            }

            is ChatMessage.Loading -> {
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                val loadingHolder = holder as LoadingViewHolder
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                if (RoundFeatureFlags.isEnabled()) {
                    // 新卡片圆角
                    val loadingCard = loadingHolder.binding.loadingCard
                    val roundDelegate = loadingCard.roundDelegate
                    roundDelegate.setTopRightRadius(ContextHelper.dpToPx(loadingCard.context, 10.0f))
                    roundDelegate.setTopLeftRadius(0.0f)
                }
            }

            is ChatMessage.Cancelled -> {
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                val cardHolder = holder as CardViewHolder
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                if (RoundFeatureFlags.isEnabled()) {
                    // 新卡片圆角
                    val card = cardHolder.binding.card
                    val roundDelegate = card.roundDelegate
                    roundDelegate.setTopRightRadius(ContextHelper.dpToPx(card.context, 10.0f))
                    roundDelegate.setTopLeftRadius(0.0f)
                }
            }

            else -> {
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    ) + item.javaClass.simpleName
                )
            }
        }
    }

    private fun bindAnswerMessage(
        holder: AnswerViewHolder,
        messageItem: ChatMessage.Answer,
        position: Int
    ) {
        Logger.tag(
            HiddenStrings.text(
                "",
                ""
            )
        )
        Logger.debug(
            HiddenStrings.text(
                "",
                ""
            ) + messageItem.showMessage.take(20)
                    + (if (messageItem.showMessage.length > 20) HiddenStrings.text("", "") else "")
                    + HiddenStrings.text("", "") + messageItem.animating
        )

        HiddenStrings.text("", "")
        // Compared with the adapter's current item count.
        val isLastMsg = position == itemCount - 1
        HiddenStrings.text("", "")
        val binding = holder.binding

        // Hidden first; only the paths below turn it back on, so a recycled holder never keeps
        // another answer's footer.
        binding.footerView.visibility = View.GONE
        AppUtils.setOnClick(binding.btnCopy, MessageCopyListener(messageItem, binding))

        val thumbUp = binding.ivLike
        // Tints come from likeState on every bind: 1 colours thumbs up, 2 thumbs down, and 0
        // neither.
        holder.applyTint(thumbUp, messageItem.likeState == 1)

        val thumbDown = binding.ivDislike
        holder.applyTint(thumbDown, messageItem.likeState == 2)

        // Each tap handler holds this item and holder, and thumbs down is the same toggle with
        // state 2.
        AppUtils.setOnClick(thumbUp, FeedbackClickListener(messageItem, holder, binding))
        AppUtils.setOnClick(thumbDown, DislikeClickListener(messageItem, holder, binding))
        if (RoundFeatureFlags.isEnabled()) {
            // 新卡片圆角
            val messageCard = binding.messageCard
            val roundDelegate = messageCard.roundDelegate
            roundDelegate.setTopRightRadius(ContextHelper.dpToPx(messageCard.context, 10.0f))
            roundDelegate.setTopLeftRadius(0.0f)
        }

        Logger.tag(
            HiddenStrings.text(
                "",
                ""
            )
        )
        Logger.debug(
            HiddenStrings.text(
                "",
                ""
            ) + messageItem
        )
        // Only an answer that is animating, not yet complete and not yet marked visible starts its
        // animation here. Any other answer is drawn in its current state below.
        if (messageItem.animating && !messageItem.shownComplete && !messageItem.visible) {
            binding.footerView.visibility = View.GONE

            when {
                // A dataType 1 answer with a formula is typeset with animation on, and the
                // listener shows the footer when done. Without a formula, its display text is set
                // at once and the footer stays hidden.
                messageItem.dataType == 1 -> {
                    if (FormulaText.hasFormula(messageItem.dataMessage)) {
                        binding.messageView.setOnAnimationListener(AnimationEndListener(messageItem, holder))
                        binding.messageView.renderText(messageItem.dataMessage, true)
                    } else {
                        Logger.tag(
                            HiddenStrings.text(
                                "",
                                ""
                            )
                        )
                        Logger.debug(
                            HiddenStrings.text(
                                "",
                                ""
                            )
                        )
                        binding.messageView.setText(FormulaText.toDisplayText(messageItem.dataMessage))
                    }
                }

                else -> {
                    // Other answers are typed into the text view with the LaTeX view hidden; the
                    // callback stores progress and shows the footer at the end.
                    val callback = TypingCallback(messageItem, holder)
                    HiddenStrings.text("", "")
                    HiddenStrings.text("", "")
                    binding.messageView.textView.visibility = View.VISIBLE
                    binding.messageView.latexView.visibility = View.GONE
                    val typewriter = RevealingMessageListener(binding.messageView, messageItem.showMessage, callback)
                    HiddenStrings.text("", "")
                    // a rebind types anew: the earlier typing task stops first
                    AiMessageView.renderTask?.cancel(null)
                    // renderTask is one shared slot for every answer row, so only one answer types
                    // at a time. The task runs on the main thread because it writes to views.
                    AiMessageView.renderTask = CoroutineScope(Dispatchers.Main).launch {
                        startAnim(typewriter, messageItem.showMessage)
                    }
                }
            }
        } else {
            Logger.tag(
                HiddenStrings.text(
                    "",
                    ""
                )
            )
            Logger.debug(
                HiddenStrings.text(
                    "",
                    ""
                ) + isLastMsg + HiddenStrings.text(
                    "",
                    ""
                ) + messageItem.animating + HiddenStrings.text(
                    "",
                    ""
                ) + messageItem.visible
            )


            // Only the last answer, still animating and already visible, touches a running render.
            // With its LaTeX view showing, a script runs there and the result goes to
            // LatexTextCallback.
            if (isLastMsg && messageItem.animating && messageItem.visible) {

                val latexView = binding.messageView.latexView
                if (latexView.visibility == View.VISIBLE) {
                    val callback = LatexTextCallback(binding.messageView)
                    HiddenStrings.text("", "")
                    latexView.evaluateJavascript(
                        HiddenStrings.text("", ""),
                        ValueCallback<String> { callback(it) }
                    )
                } else {
                    // LaTeX 视图未显示时取消正在进行的渲染任务
                    AiMessageView.renderTask?.cancel(null)
                    AiMessageView.renderTask = null
                }
            }

            // The value decides the footer: true shows it.
            val displaySource = when {
                messageItem.dataType == 1 -> {
                    if (FormulaText.hasFormula(messageItem.dataMessage)) {
                        Logger.tag(
                            HiddenStrings.text(
                                "",
                                ""
                            )
                        )
                        Logger.debug(
                            HiddenStrings.text(
                                "",
                                ""
                            ) + messageItem.htmlString
                        )
                        // htmlString is typeset with animation off, so a rebind shows the finished
                        // formula at once.
                        binding.messageView.renderText(messageItem.htmlString, false)
                        Logger.tag(
                            HiddenStrings.text(
                                "",
                                ""
                            )
                        )
                        Logger.debug(HiddenStrings.text("", ""))
                        true
                    } else {
                        Logger.tag(
                            HiddenStrings.text(
                                "",
                                ""
                            )
                        )
                        Logger.debug(
                            HiddenStrings.text(
                                "",
                                ""
                            )
                        )
                        binding.messageView.setText(FormulaText.toDisplayText(messageItem.dataMessage))
                        false
                    }
                }

                // A complete answer shows its whole text.
                messageItem.shownComplete -> {
                    Logger.tag(
                        HiddenStrings.text(
                            "",
                            ""
                        )
                    )
                    Logger.debug(
                        HiddenStrings.text(
                            "",
                            ""
                        )
                    )
                    binding.messageView.setText(messageItem.showMessage)
                    true
                }

                else -> {
                    // Shows what had been typed; take returns the whole message when the index
                    // passes its end.
                    val spanRes = messageItem.showMessage.take(messageItem.animationIndex)
                    binding.messageView.setText(spanRes)
                    Logger.tag(
                        HiddenStrings.text(
                            "",
                            ""
                        )
                    )
                    Logger.debug(HiddenStrings.text("", "") + spanRes)
                    true
                }
            }

            val lpSource = binding.footerView
            // The footer shows in every case except a dataType 1 answer without a formula.
            lpSource.visibility = if (displaySource) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both paths set every view, since one holder is reused for image and text questions.
     */
    private fun bindUserMessage(holder: UserViewHolder, messageItem: ChatMessage.Question) {
        Logger.tag(
            HiddenStrings.text(
                "",
                ""
            )
        )
        Logger.debug(
            HiddenStrings.text(
                "",
                ""
            ) + messageItem.content.take(20) + (if (messageItem.content.length > 20) HiddenStrings.text("", "") else "")
                    + HiddenStrings.text("", "") + messageItem.imageUri
        )

        HiddenStrings.text("", "")
        HiddenStrings.text("", "")
        val binding = holder.binding
        Logger.tag(
            HiddenStrings.text(
                "",
                ""
            )
        )

        Logger.debug(
            HiddenStrings.text(
                "",
                ""
            ) + messageItem.content.take(30) + (if (messageItem.content.length > 30) HiddenStrings.text(
                "",
                ""
            ) else "")
        )

        when {
            messageItem.hasImage -> {
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    ) + messageItem.imageUri
                )

                binding.tvMessage.visibility = View.GONE
                binding.ivImage.visibility = View.VISIBLE
                binding.tvMessage.text = ""

                // imageUri is treated as a file path and turned into a file URI.
                binding.ivImage.setImageURI(Uri.fromFile(File(messageItem.imageUri)))
                AppUtils.setOnClick(binding.ivImage, UserMessageListener(holder, messageItem))
                // The badge shows only while the question is active.
                binding.imageBadge.visibility = if (messageItem.active) View.VISIBLE else View.GONE
            }

            else -> {
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                binding.tvMessage.visibility = View.VISIBLE
                binding.ivImage.visibility = View.GONE
                binding.tvMessage.text = messageItem.content
                // Replaced so the hidden image no longer carries a listener for an earlier image
                // question.
                binding.ivImage.setOnClickListener(EmptyClickListener())
                binding.imageBadge.visibility = View.GONE

                // Question bubbles mirror the answer cards: rounded top-left, square top-right.
                if (RoundFeatureFlags.isEnabled()) {
                    // 新卡片圆角
                    val roundDelegate = binding.tvMessage.roundDelegate
                    roundDelegate.setTopLeftRadius(ContextHelper.dpToPx(binding.tvMessage.context, 10.0f))
                    roundDelegate.setTopRightRadius(0.0f)
                }
            }
        }
    }

    /**
     * onExampleClick is copied from the adapter when the holder is made.
     */
    class IntroViewHolder(
        val binding: IntroBinding,
        val onExampleClick: ((String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.rootView.also { HiddenStrings.text("", "") })

    private fun bindIntroMessage(holder: IntroViewHolder, introItem: ChatMessage.Intro) {
        HiddenStrings.text("", "")
        HiddenStrings.text("", "")
        Logger.tag(HiddenStrings.text("", ""))
        Logger.debug(HiddenStrings.text("", ""))
        val binding = holder.binding
        val context = binding.rootView.context
        // Kind 0 shows only the title with a leading icon. Other kinds add the three example
        // buttons and put icons at both ends of the title.
        if (introItem.kind == 0) {
            binding.btnExample1.visibility = View.GONE
            binding.btnExample2.visibility = View.GONE
            binding.btnExample3.visibility = View.GONE
            // The leading space is the character the icon span covers.
            val title = SpannableString(" " + context.getString(2131951658))
            val drawable = ContextCompat.getDrawable(binding.rootView.context, R.drawable.ic_chat_celebrate)
            if (drawable != null) {
                // Bounds must be set before the span is made, since an ImageSpan draws the
                // drawable at its bounds.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // API 29 起图标居中对齐，之前按基线对齐
                title.setSpan(
                    if (Build.VERSION.SDK_INT >= 29) ImageSpan(drawable, 2) else ImageSpan(drawable, 1),
                    0, 1, 17
                )
            }
            binding.tvIntroTitle.text = title
        } else {
            // The string is formatted with a space as its argument, and the leading space takes
            // the first icon.
            val title = SpannableString(" " + context.getString(2131952408, " "))
            val drawable = ContextCompat.getDrawable(binding.rootView.context, R.drawable.ic_chat_down)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // Two separate spans: the first character and the one just before the last each
                // get their own icon.
                val spanFactory = ImageSpanFactory(drawable)
                title.setSpan(spanFactory.invoke(), 0, 1, 17)
                title.setSpan(
                    spanFactory.invoke(),
                    title.lastIndex - 1,
                    title.lastIndex,
                    17
                )
            }
            binding.tvIntroTitle.text = title
            binding.btnExample1.visibility = View.VISIBLE
            binding.btnExample2.visibility = View.VISIBLE
            binding.btnExample3.visibility = View.VISIBLE
            // Each button reads its own example text view when tapped.
            AppUtils.setOnClick(binding.btnExample1, FirstExampleClickListener(holder, binding))
            AppUtils.setOnClick(binding.btnExample2, SecondExampleClickListener(holder, binding))
            AppUtils.setOnClick(binding.btnExample3, ThirdExampleClickListener(holder, binding))
        }
        if (RoundFeatureFlags.isEnabled()) {
            // 新卡片圆角
            val roundDelegate = binding.cardContainer.roundDelegate
            roundDelegate.setTopRightRadius(ContextHelper.dpToPx(context, 10.0f))
            roundDelegate.setTopLeftRadius(0.0f)
        }
    }

    class LimitViewHolder(
        val binding: LimitBinding,
        val onLimitClick: ((ChatMessage.Limit) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.rootView.also { HiddenStrings.text("", "") })

    class UserViewHolder(
        val binding: ImageBinding,
        val onCopyClick: ((String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.rootView.also { HiddenStrings.text("", "") }) {
        companion object {
            const val PLACEHOLDER_TYPE = 0
        }
    }

    class ErrorViewHolder(
        val binding: ErrorBinding,
        val onErrorClick: ((ChatMessage.Error) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.rootView.also { HiddenStrings.text("", "") })

    class AnswerViewHolder(
        val binding: AnswerBinding,
        val onLikeClick: ((ChatMessage.Answer) -> Unit)?,
        val onDislikeClick: ((ChatMessage.Answer) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.rootView.also { HiddenStrings.text("", "") }) {
        // True paints the icon in the theme colour; false paints it in the grey of an unchosen
        // thumb.
        fun applyTint(iconView: ImageView, isTheme: Boolean) {
            val bg = ContextCompat.getColor(
                iconView.context,
                R.color.theme_color
            )
            val gray = ContextCompat.getColor(
                iconView.context,
                R.color.btn_like_gray
            )
            when (isTheme) {
                true -> {
                    iconView.setColorFilter(bg)
                }

                else -> {
                    iconView.setColorFilter(gray)
                }
            }
        }
    }

    class LoadingViewHolder(val binding: LoadingBinding) :
        RecyclerView.ViewHolder(binding.rootView.also { HiddenStrings.text("", "") })

    class CardViewHolder(val binding: StatusBinding) :
        RecyclerView.ViewHolder(binding.rootView.also { HiddenStrings.text("", "") })

    /**
     * Each viewType here is the number getItemViewType gives the matching kind; any other number
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ImageBinding.inflate(LayoutInflater.from(parent.context), parent)
                HiddenStrings.text("", "")
                UserViewHolder(binding, onCopyClick)
            }

            2 -> {
                val binding = AnswerBinding.inflate(LayoutInflater.from(parent.context), parent)
                HiddenStrings.text("", "")
                AnswerViewHolder(binding, onLikeClick, onDislikeClick)
            }

            3 -> {
                val binding = ErrorBinding.inflate(LayoutInflater.from(parent.context), parent)
                HiddenStrings.text("", "")
                ErrorViewHolder(binding, onRetryClick)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_limit_message, parent, false)
                // 逐个查找子视图，缺失时以其资源名报错
                var missingId = R.id.btn_watch_ad
                val btnWatchAd = ViewFinder.findChildViewById<DJRoundConstraintLayout>(view, R.id.btn_watch_ad)
                if (btnWatchAd != null) {
                    missingId = R.id.card_limit_message
                    if (ViewFinder.findChildViewById<CardView>(view, R.id.card_limit_message) != null) {
                        missingId = R.id.tv_ad_title
                        val tvAdTitle = ViewFinder.findChildViewById<TextView>(view, R.id.tv_ad_title)
                        if (tvAdTitle != null) {
                            missingId = R.id.tv_btn_content
                            val tvBtnContent = ViewFinder.findChildViewById<TextView>(view, R.id.tv_btn_content)
                            if (tvBtnContent != null) {
                                missingId = R.id.tv_limit_title
                                if (ViewFinder.findChildViewById<TextView>(view, R.id.tv_limit_title) != null) {
                                    // The card and the limit title are only checked for; they are
                                    // not kept in the binding.
                                    val binding = LimitBinding(view as LinearLayout, btnWatchAd, tvAdTitle, tvBtnContent)
                                    HiddenStrings.text(
                                        "",
                                        ""
                                    )
                                    return LimitViewHolder(binding, onLimitClick)
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; missingId then names the first view not
                // found.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    HiddenStrings.text("", "") + resourceName
                )
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_intro_message, parent, false)
                // 逐个查找子视图，缺失时以其资源名报错
                var missingId = R.id.btn_example_1
                val btnExample1 = ViewFinder.findChildViewById<DJRoundLinearLayout>(view, R.id.btn_example_1)
                if (btnExample1 != null) {
                    missingId = R.id.btn_example_2
                    val btnExample2 = ViewFinder.findChildViewById<DJRoundLinearLayout>(view, R.id.btn_example_2)
                    if (btnExample2 != null) {
                        missingId = R.id.btn_example_3
                        val btnExample3 = ViewFinder.findChildViewById<DJRoundLinearLayout>(view, R.id.btn_example_3)
                        if (btnExample3 != null) {
                            missingId = R.id.card_container
                            val cardContainer =
                                ViewFinder.findChildViewById<DJRoundLinearLayout>(view, R.id.card_container)
                            if (cardContainer != null) {
                                missingId = R.id.tv_example1
                                val tvExample1 = ViewFinder.findChildViewById<TextView>(view, R.id.tv_example1)
                                if (tvExample1 != null) {
                                    missingId = R.id.tv_example2
                                    val tvExample2 = ViewFinder.findChildViewById<TextView>(view, R.id.tv_example2)
                                    if (tvExample2 != null) {
                                        missingId = R.id.tv_example3
                                        val tvExample3 =
                                            ViewFinder.findChildViewById<TextView>(view, R.id.tv_example3)
                                        if (tvExample3 != null) {
                                            missingId = R.id.tv_intro_title
                                            val tvIntroTitle =
                                                ViewFinder.findChildViewById<TextView>(view, R.id.tv_intro_title)
                                            if (tvIntroTitle != null) {
                                                val binding = IntroBinding(
                                                    view as ConstraintLayout, btnExample1, btnExample2,
                                                    btnExample3, cardContainer, tvExample1, tvExample2,
                                                    tvExample3, tvIntroTitle
                                                )
                                                HiddenStrings.text(
                                                    "",
                                                    ""
                                                )
                                                return IntroViewHolder(binding, onExampleClick)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; missingId then names the first view not
                // found.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    HiddenStrings.text("", "") + resourceName
                )
            }

            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_chat_loading_message, parent, false)
                if (view == null) {
                    throw NullPointerException(HiddenStrings.text("", ""))
                }
                // The layout's root is itself the card, so it fills both binding slots.
                val layout = view as DJRoundConstraintLayout
                val binding = LoadingBinding(layout, layout)
                HiddenStrings.text(
                    "",
                    ""
                )
                LoadingViewHolder(binding)
            }

            7 -> {
                val binding = StatusBinding.inflate(LayoutInflater.from(parent.context), parent)
                HiddenStrings.text("", "")
                CardViewHolder(binding)
            }

            else -> throw IllegalArgumentException("")
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is AnswerViewHolder -> {
                Logger.tag(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
                Logger.debug(
                    HiddenStrings.text(
                        "",
                        ""
                    )
                )
            }
        }
    }
}
