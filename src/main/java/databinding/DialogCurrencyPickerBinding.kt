/*
 * Inflates the currency picker dialog's layout and exposes its views, among them a
 * CurrencySearchBar and a RecyclerView, as typed fields. The inflate factory creates the root, and
 * the constructor then resolves every id from it in one pass.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.currency.CurrencySearchBar

class DialogCurrencyPickerBinding(private val rootView: View) : ViewBinding {
    val layoutContent: View = rootView.findViewById(R.id.layout_content)
    val ivClose: View = rootView.findViewById(R.id.iv_close)
    val searchBar: CurrencySearchBar = rootView.findViewById(R.id.searchBar)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    val btnConfirm: View = rootView.findViewById(R.id.btn_confirm)
    val layoutEmpty: View = rootView.findViewById(R.id.layout_empty)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflating with a null parent drops the root's layout_ attributes from the XML, and the
         * returned view is not yet attached anywhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogCurrencyPickerBinding(inflater.inflate(R.layout.dialog_currency_picker, null))
    }
}
