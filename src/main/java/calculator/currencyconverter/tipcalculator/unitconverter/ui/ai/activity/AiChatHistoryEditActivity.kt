/*
 * Screen for choosing chat-history messages and deleting them after the user confirms. The view
 * model loads the history, and onCreate attaches an observer to it. The adapter's selectedIds set
 * is the shared state: the select-all checkbox fills or clears it, and the delete button reads it.
 * The delete button copies the ids and hands them to a confirm dialog's listener.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity

import android.os.Bundle
import androidx.activity.viewModels
import views.ActivityBindingDelegate
import views.ViewFinder
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import database.ChatSession
import app.chat.adapter.ChatHistoryDeleteAdapter
import app.chat.adapter.ChatHistoryItem
import app.dialog.ConfirmDialog
import listeners.ChatHistoryClickListener
import listeners.ChatHistoryDeleteConfirmListener
import listeners.ChatHistoryListUpdateListener
import util.AppUtils
import calculator.currencyconverter.tipcalculator.unitconverter.R
import databinding.ChatHistoryEditBinding
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel.AiChatViewModel
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

class AiChatHistoryEditActivity : BaseActivity() {

    val viewModel: AiChatViewModel by viewModels()
    val binding by ActivityBindingDelegate { ChatHistoryEditBinding.bind(ViewFinder.findRootView(it)) }


    /**
     * The adapter is lateinit and is assigned in onCreate. The click and check lambdas read it
     * only when the user taps, but any read before assignment throws.
     */
    lateinit var adapter: ChatHistoryDeleteAdapter

    override fun initData() {
        // The session must be set before loadChatHistory so the load has a session to read from.
        viewModel.session = ChatSession.Factory.obtain(this)
        viewModel.loadChatHistory()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_chat_history_edit
    }


    override fun initView() {
        AppUtils.setOnClick(binding.ivClose){ finish() }
        AppUtils.setOnClick(binding.btnDelete){
            // toList takes a snapshot, so later changes to the selection do not alter the ids
            // given to the dialog listener. With an empty selection, no dialog is shown.
            val selectedIds = adapter.selectedIds.toList()
            if (selectedIds.isNotEmpty()) {
                ConfirmDialog(
                    this@AiChatHistoryEditActivity,
                    ChatHistoryDeleteConfirmListener(this@AiChatHistoryEditActivity,selectedIds),
                    getString(2131951752),
                    getString(2131951969),
                    ConfirmDialog.FLAG_DANGER
                ).show()
            }
        }

        binding.hcbAll.setCheckListener {
            if (it){
                // The selection is rebuilt from scratch and only message items add ids. For
                // example, four items of which two are messages give two ids.
                val ids: MutableSet<String> = adapter.selectedIds
                ids.clear()

                for (item in adapter.historyState.items) {
                    if (item is ChatHistoryItem.ChatHistoryMessageItem) {
                        ids.add(item.message.id)
                    }
                }
                // The callback gets a fresh list, and a full refresh redraws every row's check
                // state.
                adapter.onSelectionChanged?.invoke(ids.toList())
                adapter.notifyDataSetChanged()
            }else{
                val ids = adapter.selectedIds
                // Unchecking with nothing selected skips both the callback and the redraw.
                if (ids.isNotEmpty()) {
                    ids.clear()
                    adapter.onSelectionChanged?.invoke(ids.toList())
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base activity has set the view model's session and started loading before the adapter
        // exists, so the history observer is attached only after the adapter is assigned.

        adapter = ChatHistoryDeleteAdapter().apply {
            onSelectionChanged = ChatHistoryClickListener(this@AiChatHistoryEditActivity)
        }
        binding.rvChatHistory.layoutManager = LinearLayoutManager(this)
        binding.rvChatHistory.adapter = adapter

        // The observer is attached only after the adapter is assigned, so updates always find an
        // adapter.
        viewModel.chatHistory.observe(this, ChatHistoryListUpdateListener(this))
    }

    override fun getAdLayout(): ADHomeBannerLayoutView {
        return binding.adLayout
    }

    companion object {
    }
}
