/*
 * Shows the chat list that the view model loads from the ChatSession instance in a RecyclerView,
 * and forwards list and state updates to ChatListHandler and ChatStateHandler. The close icon
 * finishes the screen. The clear icon opens AiChatHistoryEditActivity and marks the list for a
 * reload, which onResume performs once on return.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity

import click.onSingleClick
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import views.ActivityBindingDelegate
import views.ViewFinder
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.adapter.ChatHistoryAdapter
import base.BaseActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel.AiChatViewModel
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView
import app.listeners.ChatListHandler
import app.listeners.ChatStateHandler
import database.ChatSession
import databinding.ActivityAiChatHistoryBinding

class AiChatHistoryActivity : BaseActivity() {
    val binding by ActivityBindingDelegate { ActivityAiChatHistoryBinding.bind(ViewFinder.findRootView(it)) }

    private val viewModel: AiChatViewModel by viewModels()
    lateinit var adapter: ChatHistoryAdapter
    /**
     * Set only when the edit screen is launched and cleared after the reload, so other
     * pause/resume cycles do not reload the list.
     */
    private var needsRefresh = false


    override fun getLayoutId() = R.layout.activity_ai_chat_history

    override fun getAdLayout(): ADHomeBannerLayoutView = binding.adLayout

    override fun initData() {
        // The session is assigned before loadChats so that the load runs with it in place.
        viewModel.session = ChatSession.getInstance(this)
        viewModel.loadChats()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
      
        adapter = ChatHistoryAdapter()
            .apply {
                // The open action is given this activity before the adapter is attached to the
                // RecyclerView.
                openAction = AiHistoryOpenAction(this@AiChatHistoryActivity)
            }

        // 4. 处理 UI 布局
        binding.rvChatHistory.run {
            layoutManager = LinearLayoutManager(this@AiChatHistoryActivity)
            // The qualified reference is needed because inside run a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@AiChatHistoryActivity.adapter
        }

        // 5. 绑定观察者
        viewModel.run {
            chatList.observe(
                this@AiChatHistoryActivity,
                ChatListHandler(this@AiChatHistoryActivity)
            )
            chatState.observe(
                this@AiChatHistoryActivity,
                ChatStateHandler(this@AiChatHistoryActivity)
            )
        }


    }


    override fun onResume() {
        super.onResume()
        // Reload the list when coming back from the edit screen
        if (needsRefresh) {
            viewModel.loadChats()
            needsRefresh = false
        }
    }

    override fun initView() {
        with(binding) {
            ivClose.onSingleClick { finish() }
            ivClear.onSingleClick {
                // The flag is raised before starting the edit screen, so the onResume after
                // returning reloads the chats.
                needsRefresh = true
                startActivity(
                    Intent(
                        this@AiChatHistoryActivity,
                        AiChatHistoryEditActivity::class.java
                    )
                )
            }
        }
    }

    companion object
}
