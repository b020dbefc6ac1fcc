/*
 * Looks up the chat-history edit screen's views once, by id, from a root that is already inflated,
 * and hands them out as typed fields; callers wrap a view with bind and then read the fields.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.HistoryCheckBox
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

/**
 * Every field is resolved in the constructor, so the root must already hold each id; a missing one
 * puts null into a non-null field and construction throws.
 */
class ChatHistoryEditBinding(private val root: View) : ViewBinding {
    val adLayout: ADHomeBannerLayoutView = root.findViewById(R.id.ad_layout)
    val rvChatHistory: RecyclerView = root.findViewById(R.id.rv_chat_history)
    val ivClose: View = root.findViewById(R.id.iv_close)
    val btnDelete: View = root.findViewById(R.id.btn_delete)
    val hcbAll: HistoryCheckBox = root.findViewById(R.id.hcb_all)
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = ChatHistoryEditBinding(view)
    }
}
