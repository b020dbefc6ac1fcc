/*
 * Fills a RecyclerView with four fixed HistoryItem entries built in place, each with expression
 * and result text from ContextHelper.hiddenText and a preset timestamp, and hands them to
 * HistoryAdapter. The binding resolves through requireView, so it can only be read once the
 * fragment's view exists, as it is in initView.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.guide

import adapter.HistoryAdapter
import common.ContextHelper
import views.FragmentBindingDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import databinding.GuideHistoryBinding
import model.HistoryItem

class GuideHistoryFragment : BaseFragment() {

    /**
     * Binds GuideHistoryBinding to the view already inflated from getLayoutId rather than
     * inflating a new one.
     */
    private val binding by FragmentBindingDelegate { fragment: Fragment -> GuideHistoryBinding.bind(fragment.requireView()) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_history
    }

    override fun initView() {
        binding.rvList.run {
            layoutManager =
                object : LinearLayoutManager(context) {
                    override fun f(): Boolean = false
                }
            val oldList = ArrayList<HistoryItem>()
            // The range 0..3 is inclusive, so exactly four items are built and the else branches
            // below are never reached; each item's unique id is its loop index.
            for (i in 0..3) {
                val item =
                    HistoryItem(
                        exp = when(i){
                            0 -> ContextHelper.hiddenText("", "")
                            1 -> ContextHelper.hiddenText("", "")
                            2 -> ContextHelper.hiddenText("", "")
                            3 -> ContextHelper.hiddenText("", "")
                            else -> ContextHelper.hiddenText("", "")
                        },
                        res = when(i){
                            0 -> ContextHelper.hiddenText("", "")
                            1 -> ContextHelper.hiddenText("", "")
                            2 -> ContextHelper.hiddenText("", "")
                            3 -> ContextHelper.hiddenText("", "")
                            else -> ContextHelper.hiddenText("", "")
                        },
                        unique = i.toLong(),
                        timestamp = when (i) {
                            // The when yields an Int that is then multiplied by 1000L, so the
                            // product is computed as a Long and 1694485260 is stored as
                            // 1694485260000 without Int overflow.
                            0 -> 1694485260
                            1 -> {
                                1694684100
                            }
                            2 -> {
                                1695213900
                            }
                            3 -> {
                                1695359700
                            }
                            else -> 0
                        } * 1000L,
                    )
                oldList.add(item)
            }
            // Set after the layout manager, once the list holds all four items.
            adapter = HistoryAdapter(oldList)
        }
    }
}
