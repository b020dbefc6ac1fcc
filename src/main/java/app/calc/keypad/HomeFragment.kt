/*
 * Builds the home tab's fixed list of cards and routes taps on them by each item's getType(). Type
 * 0 cards switch the shared MainViewModel's page using the item's size. The type 3 card starts the
 * AI screen and is then redrawn. Other types do nothing on tap. The adapter is also kept in a
 * field so refreshAiItem can find the AI card later.
 */
package app.calc.keypad

import views.FragmentBindingDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.actions.MainViewModel
import app.ui.actions.switchPage
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import databinding.FragmentHomeBinding

/** The home tab: the AI helper, the tools (each opens its tab) and an ad slot. */
class HomeFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the page switch reaches the same MainViewModel the host and its
     * other tabs use.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * The binding is built from requireView(), which throws if it is read before the fragment's
     * view exists.
     */
    val binding by FragmentBindingDelegate { fragment: Fragment -> FragmentHomeBinding.bind(fragment.requireView()) }
    private var adapter: HomeListAdapter? = null

    override fun getLayoutId() = R.layout.fragment_home

    override fun initViews() {
        // The list order is the order on screen; the one type 1 item, with zero for both
        // resources, sits between the tip and date cards and has no tap action.
        val items = arrayListOf(
            HomeItem(3, 0, R.drawable.ic_home_ai_calculator, R.string.ai_calculator),
            HomeItem(0, 2, R.drawable.ic_home_calculator, R.string.home_calculator),
            HomeItem(0, 3, R.drawable.ic_home_unit, R.string.home_unit),
            HomeItem(0, 4, R.drawable.ic_home_currency, R.string.currency_title),
            HomeItem(0, 5, R.drawable.ic_home_discount, R.string.discount_title),
            HomeItem(0, 6, R.drawable.ic_home_tip, R.string.home_tip),
            HomeItem(1, 0, 0, 0),
            HomeItem(0, 7, R.drawable.ic_home_date, R.string.date_title),
            HomeItem(0, 8, R.drawable.ic_home_loan, R.string.home_loan),
            HomeItem(0, 9, R.drawable.ic_home_gpa, R.string.gpa_title),
            HomeItem(0, 10, R.drawable.ic_home_bmi, R.string.home_bmi),
        )
        val adapter = HomeListAdapter(items, this)
        this.adapter = adapter
        adapter.itemClickListener = { item ->
            when (item.getType()) {
                // switchPage receives the item's size value, so each type 0 item must carry the
                // page it opens there.
                0 -> viewModel.switchPage(item.size)
                3 -> {
                    AiHomeActivity.start(requireContext())
                    // The card is redrawn right after the AI screen is started, so it can drop the
                    // red dot that refreshAiItem describes.
                    refreshAiItem()
                }
            }
        }
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    /** Redraws the AI card, whose red dot shows until the AI helper is opened. */
    fun refreshAiItem() {
        val adapter = adapter ?: return
        // If no item has type 3, indexOfFirst gives -1, and that index is what notifyItemChanged
        // receives.
        adapter.notifyItemChanged(adapter.data.indexOfFirst { it.getType() == 3 })
    }
}
