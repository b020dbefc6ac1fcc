/*
 * Looks up the AI scan screen's views once, by id, when the binding is built: the ad banner, the
 * scan and chat tabs with their text and icon buttons, and the view pager.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

/**
 * Every field is filled in the constructor, so the root must already hold the inflated layout.
 */
class ActivityAiScanBinding(private val root: View) : ViewBinding {
    val adLayout: ADHomeBannerLayoutView = root.findViewById(R.id.ad_layout)
    val tvScan: View = root.findViewById(R.id.tv_scan)
    val tvChat: View = root.findViewById(R.id.tv_chat)
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    val btnTvScan: TextView = root.findViewById(R.id.btn_tv_scan)
    val btnTvChat: TextView = root.findViewById(R.id.btn_tv_chat)
    val btnIvScan: ImageView = root.findViewById(R.id.btn_iv_scan)
    val btnIvChat: ImageView = root.findViewById(R.id.btn_iv_chat)
    override fun getRoot(): View = root

    companion object {
        /**
         * Lets Java callers write ActivityAiScanBinding.bind(view).
         */
        @JvmStatic
        fun bind(view: View) = ActivityAiScanBinding(view)
    }
}
