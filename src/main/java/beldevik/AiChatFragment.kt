package beldevik

import click.onSingleClick
import util.EventLogger
import ai.viewmodel.continuations.loadMessagesFromDatabase
import aiviewmodel.SaveMessagesToLocal
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import common.ContextHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import strings.StringDecoder
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel.AiHomeViewModel
import calculator.currencyconverter.tipcalculator.unitconverter.view.ImmersiveView
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundConstraintLayout
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundView
import app.chat.adapter.ChatMessageAdapter
import database.ChatSession
import app.state.ChatMessage
import decoration.ChatItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.discount.AppPrefs
import helper.EventHelper
import util.AppUtils
import utils.KeyboardUtils
import databinding.AiChatBinding

class AiChatFragment : BaseFragment() {

    // Resolves every view of the layout; fails with the resource name of the first missing one.
    val binding by views.FragmentBindingDelegate { fragment ->
        val view = fragment.requireView()
        var id = R.id.bottom_card
        if (ViewFinder.findChildViewById<DJRoundConstraintLayout>(view, id) != null) {
            id = R.id.btm_space
            val btmSpace = ViewFinder.findChildViewById<Space>(view, id)
            if (btmSpace != null) {
                id = R.id.btn_back
                val btnBack = ViewFinder.findChildViewById<ImageView>(view, id)
                if (btnBack != null) {
                    id = R.id.btn_history
                    val btnHistory = ViewFinder.findChildViewById<ImageView>(view, id)
                    if (btnHistory != null) {
                        id = R.id.btn_send
                        val btnSend = ViewFinder.findChildViewById<DJRoundLinearLayout>(view, id)
                        if (btnSend != null) {
                            id = R.id.btn_send_arrow
                            val btnSendArrow = ViewFinder.findChildViewById<ImageView>(view, id)
                            if (btnSendArrow != null) {
                                id = R.id.btn_send_stop
                                val btnSendStop = ViewFinder.findChildViewById<DJRoundView>(view, id)
                                if (btnSendStop != null) {
                                    id = R.id.cl_toolbar
                                    if (ViewFinder.findChildViewById<ConstraintLayout>(view, id) != null) {
                                        id = R.id.et_chat_input
                                        val etChatInput = ViewFinder.findChildViewById<EditText>(view, id)
                                        if (etChatInput != null) {
                                            id = R.id.guide_limit
                                            if (ViewFinder.findChildViewById<Guideline>(view, id) != null) {
                                                id = R.id.rll_bottom_layout
                                                if (ViewFinder.findChildViewById<DJRoundLinearLayout>(view, id) != null) {
                                                    id = R.id.rv_chat_list
                                                    val rvChatList = ViewFinder.findChildViewById<RecyclerView>(view, id)
                                                    if (rvChatList != null) {
                                                        id = R.id.topSpace
                                                        if (ViewFinder.findChildViewById<ImmersiveView>(view, id) != null) {
                                                            id = R.id.tv_title
                                                            if (ViewFinder.findChildViewById<TextView>(view, id) != null) {
                                                                return@FragmentBindingDelegate AiChatBinding(
                                                                    view as ConstraintLayout,
                                                                    btmSpace,
                                                                    btnBack,
                                                                    btnHistory,
                                                                    btnSend,
                                                                    btnSendArrow,
                                                                    btnSendStop,
                                                                    etChatInput,
                                                                    rvChatList
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            StringDecoder.decode("", "") +
                view.resources.getResourceName(id)
        )
    }
    val viewModel: AiHomeViewModel by activityViewModels()

    var chatAdapter: ChatMessageAdapter? = null
    var minBottomHeight = 0
    var pendingHeight = 0
    var lastHeight = 0

    override fun getLayoutId() = R.layout.fragment_ai_chat

    override fun onResume() {
        super.onResume()
        Logger.tag(AiHomeViewModel.TAG)
        Logger.d(StringDecoder.decode("", ""))
        // Back from the rewarded ad: a reset count takes the limit card away
        viewModel.pendingEvent.value?.let { if (AppPrefs.retryCount < 3) viewModel.removeLimit(it) }
        viewModel.pendingEvent.value = null
        lifecycle.removeObserver(viewModel)
        activity?.let { KeyboardUtils.hideKeyboard(it.window.decorView) }
    }

    override fun onStart() {
        super.onStart()
        updateBottomSpace()
    }

    override fun onPause() {
        super.onPause()
        if (viewModel.isGenerating()) {
            viewModel.stopGeneration()
        }
    }

    override fun onDestroyView() {
        // the listener was added to the activity's window for this view only
        requireActivity().window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDestroyView()
    }

    override fun initViews() {
        Logger.tag(TAG)
        Logger.d(StringDecoder.decode("", ""))

        lifecycle.addObserver(viewModel)

        updateBottomSpace()

        viewModel.messages.observe(viewLifecycleOwner, Observer(ChatListObserver(this)))
        viewModel.sendState.observe(viewLifecycleOwner, Observer(SendButtonStateObserver(this)))

        context?.let {
            viewModel.chatSession = ChatSession.getInstance(it)
            val currentList = viewModel.messages.value
            if (currentList.isNullOrEmpty()) {
                viewModel.viewModelScope.launch(Dispatchers.IO) { loadMessagesFromDatabase(viewModel) }
            }
        }
        val recyclerView = binding.rvChatList
        recyclerView.apply {
            foregroundGravity = Gravity.TOP
            layoutManager = LinearLayoutManager(context).apply {
                stackFromEnd = true
            }
            chatAdapter = ChatMessageAdapter()
            chatAdapter?.onRetryClick = RetryClickHandler(this@AiChatFragment)
            chatAdapter?.onLimitClick = LimitClickHandler(this@AiChatFragment)
            chatAdapter?.onExampleClick = ExamplePromptHandler(this@AiChatFragment)
            chatAdapter?.onLikeClick = ExampleClickHandler(this@AiChatFragment)
            chatAdapter?.onDislikeClick = DislikeClickHandler(this@AiChatFragment)
            chatAdapter?.onCopyClick = CopyClickHandler(this@AiChatFragment, this)
            adapter = chatAdapter
            addItemDecoration(ChatItemDecoration())
        }

        // 初始化时，手动提交一次当前数据
        viewModel.messages.value?.let {
            Logger.tag(TAG)
            Logger.d(
                StringDecoder.decode("", "") + it.size +
                    StringDecoder.decode("", "")
            )
            chatAdapter?.submitList(it) { recyclerView.scrollToPosition(it.size - 1) }
        }
        val hasInput = if (viewModel.isGenerating()) {
            true
        } else {
            !binding.etChatInput.text.isNullOrEmpty()
        }

        updateInputState(hasInput)

        AppUtils.setOnClick(binding.btnBack, BackClickListener(this))

        AppUtils.setOnClick(binding.btnHistory, HistoryClickListener(this))

        binding.etChatInput.addTextChangedListener(InputTextWatcher(this))

        AppUtils.setOnClick(binding.btnSend, SendClickListener(this, binding))

        requireActivity().window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(
            keyboardLayoutListener
        )

        viewModel.scanUriEvent.observe(viewLifecycleOwner, Observer(ScanUriObserver(this)))
    }

    val keyboardLayoutListener = KeyboardLayoutListener(this)

    fun updateBottomSpace() {
        if (minBottomHeight == 0) {
            minBottomHeight = context?.let {
                ContextHelper.dpToPx(it, 60f).toInt()
            } ?: 120
        }
        Logger.tag(TAG)
        Logger.d(StringDecoder.decode("", "") + minBottomHeight)
    }

    fun sendMessage(messageText: String) {
        if (!isAdded) return
        val traceId = buildRequest(messageText, null)
        binding.etChatInput.setText("")
        EventHelper.logEncoded(EventLogger, "O2U1dCxzN25k", "Iyx464V8")
        if (AppPrefs.retryCount >= 3) {
            val message = ChatMessage.Limit(questionId = traceId)
            viewModel.addMessage(message)
            viewModel.chatSession?.let {
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SaveMessagesToLocal(message, it))
            } ?: run {
                Logger.tag(AiHomeViewModel.TAG)
                Logger.e(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
            EventLogger.logEvent(StringDecoder.decode("", ""))
        } else viewModel.requestAnswer(messageText, traceId)
    }

    fun updateInputState(hasInput: Boolean) {
        val isGenerating = viewModel.isGenerating()
        val sendButtonDelegate = binding.btnSend.roundDelegate
        val brandColor = if (hasInput) {
            Color.parseColor(StringDecoder.decode("", ""))
        } else {
            Color.parseColor(StringDecoder.decode("", ""))
        }
        sendButtonDelegate.setBackgroundColor(brandColor)
        binding.btnSend.isEnabled = hasInput || isGenerating
        if (isGenerating) {
            binding.btnSendArrow.visibility = View.GONE
            binding.btnSendStop.visibility = View.VISIBLE
            binding.etChatInput.setHint(R.string.scanner_chat_hint_generating)
        } else {
            binding.btnSendArrow.visibility = View.VISIBLE
            binding.btnSendStop.visibility = View.GONE
            binding.etChatInput.setHint(R.string.AIchat_type_hint)
        }
    }

    fun buildRequest(messageText: String, attemptedSourceLang: String?): String {
        val request = ChatMessage.Question(content = messageText, imageUri = attemptedSourceLang ?: "", active = true)
        viewModel.addMessage(request)
        return request.id
    }

    fun isPageReady() = isAdded && view != null

    /** The input row: [collapse] takes the keyboard and the focus away. */
    fun inputPanel() = InputPanel()

    inner class InputPanel {
        fun collapse() {
            binding.etChatInput.clearFocus()
            KeyboardUtils.hideKeyboard(binding.etChatInput)
        }
    }

    fun buildImageMessage(name: String, path: String): ChatMessage.Question {
        val request = ChatMessage.Question(content = name, imageUri = path, active = true)
        viewModel.addMessage(request)
        return request
    }

    fun setPreviewHeight(height: Int) {
        if (lastHeight != height) {
            val params = binding.btmSpace.layoutParams
            params.height = height
            binding.btmSpace.layoutParams = params
            lastHeight = height
        }
    }

    companion object {
        val TAG: String = StringDecoder.decode("", "")
    }
}
