/*
 * Binds the loan history screen by looking up four ids inside the given view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

class ActivityLoanHistoryBinding(
    private val rootView: View,
    val adLayout: ADHomeBannerLayoutView,
    val ivClose: ImageView,
    val btnMore: ImageView,
    val rvList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing id makes construction throw, since the parameters are non-null.
         */
        @JvmStatic
        fun bind(view: View) = ActivityLoanHistoryBinding(view, view.findViewById(R.id.ad_layout),
            view.findViewById(R.id.iv_close), view.findViewById(R.id.btn_more), view.findViewById(R.id.rv_list))
    }
}
