/*
 * Gives the date tab's views typed names: one holder for the tab strip and its pager, and one
 * binding per page that resolves its ids from the inflated page root. The page bindings are built
 * through bind right after inflation and keep only references, with no state and no work beyond
 * the lookups.
 */
package databinding

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundConstraintLayout
import com.google.android.material.tabs.TabLayout

/**
 * Unlike the page bindings, this one takes its views ready-made in the constructor, so the caller
 * supplies the TabLayout and the ViewPager2 it pairs.
 */
class FragmentTabsBinding(val rootView: ConstraintLayout, val tabLayout: TabLayout, val viewPager: ViewPager2) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The date tab's days-between page. */
class FragmentDateDurationBinding(private val root: View) : ViewBinding {
    val layoutRoot: View = root.findViewById(R.id.layout_root)
    val tvDuration: TextView = root.findViewById(R.id.tv_duration)
    val btnPickStartDate: TextView = root.findViewById(R.id.btn_pick_start_date)
    val btnPickEndDate: TextView = root.findViewById(R.id.btn_pick_end_date)
    val tvStartToday: View = root.findViewById(R.id.tv_start_today)
    val tvEndToday: View = root.findViewById(R.id.tv_end_today)
    /**
     * The same et_duration id is typed TextView here and InputView on the other page; each binding
     * searches only its own page's tree, so the two never meet.
     */
    val etDuration: TextView = root.findViewById(R.id.et_duration)
    override fun getRoot(): View = root

    /**
     * Lookups run when bind is called, so pass the page's root after inflation; a missing id makes
     * construction throw.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDateDurationBinding(view)
    }
}

/** The date tab's date-plus-days page. */
class FragmentDateFromToBinding(private val root: View) : ViewBinding {
    val page: View = root.findViewById(R.id.page)
    val focusHolder: View = root.findViewById(R.id.focus_holder)
    val scrollView: ScrollView = root.findViewById(R.id.scrollView)
    val tvResult: TextView = root.findViewById(R.id.tv_result)
    val btnFromPick: TextView = root.findViewById(R.id.btn_from_pick)
    val btnDurationAdd: DJRoundConstraintLayout = root.findViewById(R.id.btn_duration_add)
    val btnDurationSubtract: DJRoundConstraintLayout = root.findViewById(R.id.btn_duration_subtract)
    val tvCalcType: TextView = root.findViewById(R.id.tv_calc_type)
    val etDuration: InputView = root.findViewById(R.id.et_duration)
    val tvResultDate: TextView = root.findViewById(R.id.tv_result_date)
    val spaceBottom: View = root.findViewById(R.id.space_bottom)
    /**
     * This layout's id is keyBoard, not the key_board that the loan, tip and unit screens use, so
     * the page's layout must declare exactly this spelling.
     */
    val keyBoard: NumberKeyBoard = root.findViewById(R.id.keyBoard)
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDateFromToBinding(view)
    }
}
