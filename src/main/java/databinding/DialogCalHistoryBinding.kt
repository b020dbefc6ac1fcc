/*
 * Names the views of the calculation-history dialog, found by id in an inflated root: a list with
 * an empty view beside it, two close controls and btnAll.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R

class DialogCalHistoryBinding(private val root: View) : ViewBinding {
    val clLayout: View = root.findViewById(R.id.cl_layout)
    val btnTopClose: View = root.findViewById(R.id.btn_top_close)
    val btnClose: View = root.findViewById(R.id.btn_close)
    val rvList: RecyclerView = root.findViewById(R.id.rv_list)
    /**
     * viewEmpty and rvList are separate views, so which one shows is left to the dialog's own
     * code.
     */
    val viewEmpty: View = root.findViewById(R.id.view_empty)
    val btnAll: View = root.findViewById(R.id.btn_all)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogCalHistoryBinding(view)
    }
}
