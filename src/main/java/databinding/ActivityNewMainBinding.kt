/*
 * Binds the main screen, whose root must be a DrawerLayout. The side menu's views are bound
 * separately by LayoutSlideBinding on the layout_slide view.
 */
package databinding

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout

class ActivityNewMainBinding(private val root: DrawerLayout) : ViewBinding {
    /**
     * The same object as the root, exposed under its own name.
     */
    val drawerLayout: DrawerLayout = root
    val layoutMain: View = root.findViewById(R.id.layout_main)
    val btnOpenSideMenu: View = root.findViewById(R.id.btn_open_side_menu)
    val btnFeedback: View = root.findViewById(R.id.btn_feedback)
    val adLayout: ADHomeBannerLayoutView = root.findViewById(R.id.adLayout)
    /**
     * Lookups run only inside layout_slide, so these ids must live in that subtree.
     */
    val layoutSlide = LayoutSlideBinding(root.findViewById(R.id.layout_slide))

    override fun getRoot(): DrawerLayout = root

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityNewMainBinding(view as DrawerLayout)
    }
}

/**
 * The side menu: the entry point to the chat screen with its notice dot, then one rounded row per
 * tool and for settings.
 */
class LayoutSlideBinding(private val root: View) : ViewBinding {
    val btnToAi: View = root.findViewById(R.id.btn_to_ai)
    val ivRedNotify: View = root.findViewById(R.id.iv_red_notify)
    val btnHome: DJRoundLinearLayout = root.findViewById(R.id.btn_home)
    val btnBasicCalculator: DJRoundLinearLayout = root.findViewById(R.id.btn_basic_calculator)
    val btnUnit: DJRoundLinearLayout = root.findViewById(R.id.btn_unit)
    val btnCurrency: DJRoundLinearLayout = root.findViewById(R.id.btn_currency)
    val btnDiscount: DJRoundLinearLayout = root.findViewById(R.id.btn_discount)
    val btnTip: DJRoundLinearLayout = root.findViewById(R.id.btn_tip)
    val btnDate: DJRoundLinearLayout = root.findViewById(R.id.btn_date)
    val btnLoan: DJRoundLinearLayout = root.findViewById(R.id.btn_loan)
    val btnGpa: DJRoundLinearLayout = root.findViewById(R.id.btn_gpa)
    val btnBmi: DJRoundLinearLayout = root.findViewById(R.id.btn_bmi)
    val btnSettings: DJRoundLinearLayout = root.findViewById(R.id.btn_settings)

    override fun getRoot(): View = root
}
