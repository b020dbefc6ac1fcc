/*
 * Looks up the chat history screen's views by id once, at bind time. A missing id makes
 * construction throw, because each field is non-null.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

/**
 * The root is the view handed to bind.
 */
class ActivityAiChatHistoryBinding(private val root: View) : ViewBinding {
    val adLayout: ADHomeBannerLayoutView = root.findViewById(R.id.ad_layout)
    val rvChatHistory: RecyclerView = root.findViewById(R.id.rv_chat_history)
    val ivClose: View = root.findViewById(R.id.iv_close)
    val ivClear: View = root.findViewById(R.id.iv_clear)
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityAiChatHistoryBinding(view)
    }
}
