/*
 * Shows a fixed guide list of app functions in a vertical RecyclerView. The adapter is built
 * lazily from two parallel 14-entry lists, pairing each title resource with the icon at the same
 * index, and positions 2 and 7 get item type 1. The binding comes through a delegate that uses
 * GuideListBinder to bind the fragment's already inflated view. initViews wires the layout manager
 * and adapter, so the view must exist by then.
 */
package app.ui.guide

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import calculator.currencyconverter.tipcalculator.unitconverter.R
import base.BaseFragment
import v4.FragmentGuideFunctionListBinding

class GuideFunctionListFragment : BaseFragment() {

    private val binding by views.FragmentBindingDelegate(GuideListBinder())
    /**
     * Built on first access in initViews; titles and icons must keep the same length and order,
     * because the loop reads icons by each title's position and a shorter icons list would throw
     * IndexOutOfBoundsException.
     */
    private val adapter by lazy {
        GuideFunctionAdapter(run {
            val list = ArrayList<FunctionItem>()
            val titles = mutableListOf(
                2131952055,
                2131952104,
                2131952210,
                2131951675,
                2131951656,
                2131952525,
                2131951837,
                2131952339,
                2131951975,
                2131952379,
                2131951956,
                2131952082,
                2131952042,
                2131951680,
            )
            val icons = mutableListOf(
                R.drawable.icon_tab_home,
                R.drawable.icon_menu_set,
                -1,
                R.drawable.icon_menu_calculator,
                R.drawable.ic_home_ai_calculator,
                R.drawable.icon_menu_unit,
                R.drawable.icon_menu_currency,
                -1,
                R.drawable.icon_menu_dis,
                R.drawable.icon_menu_tip,
                R.drawable.icon_menu_date,
                R.drawable.icon_menu_loan,
                R.drawable.icon_menu_gpa,
                R.drawable.icon_menu_bmi,
            )
            // For example, position 0 gives FunctionItem(0, first title, icon_tab_home), while
            // position 2 gives FunctionItem(1, third title, -1).
            for (position in 0 until titles.size) {
                list.add(
                    FunctionItem(
                        // Items 2 and 7 use type 1 and have no icon
                        if (position == 2 || position == 7) 1 else 0,
                        titles[position],
                        icons[position]
                    )
                )
            }
            list
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_function_list
    }

    override fun initViews() {
        binding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside run a bare adapter means the
            // RecyclerView's own property.
            adapter = this@GuideFunctionListFragment.adapter
        }
    }

    class GuideListBinder :
        (Fragment) -> FragmentGuideFunctionListBinding {

        /**
         * requireView throws IllegalStateException when the fragment has no view, so the binding
         * is only usable between view creation and destruction.
         */
        override fun invoke(fragment: Fragment): FragmentGuideFunctionListBinding {
            return FragmentGuideFunctionListBinding.bind(fragment.requireView())
        }
    }
}
