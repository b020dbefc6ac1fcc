package databinding

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R

/** The binding of `layout_search_bar`: the query, its cancel button, and the clear area with its icon. */
class SearchBarBinding(private val root: View) : ViewBinding {
    /**
     * Names differ from ids: cancelView is tv_cancel and ivClear is iv_clear_search.
     */
    val etSearch: EditText = root.findViewById(R.id.et_search)
    val cancelView: View = root.findViewById(R.id.tv_cancel)
    val clearArea: View = root.findViewById(R.id.clear_area)
    val ivClear: View = root.findViewById(R.id.iv_clear_search)
    override fun getRoot(): View = root

    /**
     * bind wraps the view without inflating it.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = SearchBarBinding(view)
    }
}
