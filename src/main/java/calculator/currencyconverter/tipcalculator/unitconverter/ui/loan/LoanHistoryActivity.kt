/*
 * Shows a paged list of saved loan calculations in a RecyclerView and appends one page at a time
 * as the user scrolls. initView sets up the list hidden, and initData sets the database session
 * and requests page 0. getData collects the view model's flow for the current pageIndex and either
 * appends rows or ends load-more. The load-more listener and onNewIntent change pageIndex before
 * calling getData again, so that counter is the state shared between them. onCreate also checks
 * two slices of SignatureCheck's output against fixed values.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.loan

import guard.SignatureCheck
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import views.ActivityBindingDelegate
import strings.HiddenStrings
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView
import click.onSingleClick
import java.util.Arrays
import decoration.SpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import views.LoadMoreFooterView
import app.ads2.AdConfig
import app.ads2.AdManager
import app.history.HistoryMenu
import databinding.ActivityLoanHistoryBinding
import app.loan.list.LoanHistoryAdapter
import com.support.db.database.room.CalculatorsDatabase
import viewmodel.LoanHistoryViewModel

class LoanHistoryActivity : BaseActivity() {

    companion object {

        /**
         * The boolean extra is always put as false under a key decoded by HiddenStrings.
         */
        fun start(context: Context) {
            val intent = Intent(context, LoanHistoryActivity::class.java).apply {
                putExtra(HiddenStrings.text("J2E-QxthPGdl", "tKCX4jzl"), false)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The binding is built from the first child of the content frame, so it can only be read once
     * a layout has been placed there.
     */
    private val binding: ActivityLoanHistoryBinding by ActivityBindingDelegate { activity: ComponentActivity ->
        ActivityLoanHistoryBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * This is a zero-based page number: the load-more listener raises it by one and onNewIntent
     * resets it to 0 before a reload.
     */
    private var pageIndex = 0
    private val loanViewModel: LoanHistoryViewModel by viewModels()

    /**
     * The delete handler is given both the activity and this adapter, so it can work on the rows
     * currently shown.
     */
    private val adapter: LoanHistoryAdapter by lazy {
        LoanHistoryAdapter(ItemActions(this)).apply {
            onDelete = DeleteHandler(this@LoanHistoryActivity, this)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_loan_history

    override fun getAdLayout(): ADHomeBannerLayoutView {
        return binding.adLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // compare a fragment of the verifier's output with the expected value
        try {
            // This takes a fixed slice of the getSignature string and compares its bytes with an
            // expected value. On an odd millisecond the whole arrays are compared. On an even one,
            // bytes are compared from index 0 up to a random end below half the length. Any
            // mismatch calls fail, and so does any exception, such as substring throwing on a
            // shorter string.
            val source = SignatureCheck.getSignature(this).substring(2205, 2236)
            val actual = source.toByteArray()
            val expected = "5f6b09d8cc4014c1e63006fcf62e833".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // This repeats the same check on a second slice with its own expected value.
            val source = SignatureCheck.getSignature(this).substring(1987, 2018)
            val actual = source.toByteArray()
            val expected = "7ff9fe747139b12820f861c7e834b69".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The list is rebuilt only when the extra is true: the page goes back to 0, the adapter is
        // emptied, and the first page is loaded again.
        if (intent?.getBooleanExtra(HiddenStrings.text("EWFEQyNhC2dl", "6my7KecT"), false) == true) {
            pageIndex = 0
            adapter.setList(null)
            getData()
        }
    }

    override fun initData() {
        // The session is set before the first getData call below, which loads through this view
        // model.
        loanViewModel.session = CalculatorsDatabase.getInstance(this)
        // Only a true value closes the screen; false is ignored.
        loanViewModel.closeEvent.observe(this) {
            if (it) {
                onBackPressed()
            }
        }

        getData()
        // The ad waits 200 ms and then until AdConfig is ready. Because the coroutine runs in
        // lifecycleScope, it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(200)
            AdConfig.runWhenReady(this@LoanHistoryActivity) {
                AdManager.instance.show(this@LoanHistoryActivity)
            }
        }
    }

    override fun initView() {
        val binding = binding
        binding.ivClose.onSingleClick { finish() }
        binding.btnMore.onSingleClick {
            // The clear action receives the binding so it can act on this screen's views.
            HistoryMenu(this, ClearHistoryAction(this, binding))
                .showAsDropDown(binding.btnMore, 0, 0, Gravity.TOP or Gravity.END)
        }

        val rv = binding.rvList
        rv.layoutManager = LinearLayoutManager(rv.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // The dp_16 size is used as the gap between items, and the dp_95 size is added as space
        // below the list.
        val padding = resources.getDimensionPixelSize(R.dimen.dp_16)
        val footerHeight = resources.getDimensionPixelSize(R.dimen.dp_95)
        rv.addItemDecoration(SpaceItemDecoration(0).apply {
            spaceTop = 0
            spaceLeft = 0
            spaceRight = 0
            spaceBottom = footerHeight
            dividerMarginStart = 0
            dividerMarginEnd = 0
            dividerColor = 0
            itemSpace = padding
            dividerDrawable = null
        })
        rv.adapter = adapter
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            // With a value of 2, the next page is requested when the list is two items from its
            // end, before the last row reaches the screen.
            preLoadNumber = 2
            loadMoreView = LoadMoreFooterView(adapter.context)
            // Each trigger loads the next page, so after page 0 has loaded, a scroll near the end
            // requests page 1.
            setOnLoadMoreListener {
                pageIndex += 1
                getData()
            }
        }
        // The list stays hidden until the first page arrives, and getData makes it visible.
        rv.visibility = View.INVISIBLE
    }

    private fun getData() {
        lifecycleScope.launch {
            // The flow's upstream work runs on Dispatchers.IO, while collection runs in
            // lifecycleScope, so the adapter is updated on the main thread.
            loanViewModel.loadHistory(pageIndex)
                .flowOn(Dispatchers.IO)
                .collect { list ->
                    if (binding.rvList.visibility != View.VISIBLE) {
                        binding.rvList.visibility = View.VISIBLE
                    }
                    // An empty page is treated as the end of the history: the footer is removed
                    // rather than showing an end row, so load-more stops firing.
                    if (list.isEmpty()) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        adapter.addData(list)
                        // The footer is reset after a non-empty page so the next scroll can
                        // trigger another load.
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
        }
    }
}
