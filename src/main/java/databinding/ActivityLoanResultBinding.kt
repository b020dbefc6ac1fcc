/*
 * Binds the loan result screen's close button and list by id.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R

class ActivityLoanResultBinding(
    private val rootView: View,
    val ivClose: ImageView,
    val rvList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing id makes construction throw, since the parameters are non-null.
         */
        @JvmStatic
        fun bind(view: View) = ActivityLoanResultBinding(view, view.findViewById(R.id.iv_close), view.findViewById(R.id.rv_list))
    }
}
