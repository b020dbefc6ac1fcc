/*
 * Binds the unit converter screen: a count area with the unit name and value, a switch button, a
 * NumberKeyBoard and a RecyclerView with a NestedScrollView.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard

class UnitConversionBinding(private val root: View) : ViewBinding {
    val layerCount: View = root.findViewById(R.id.layer_count)
    val tvUnitName: TextView = root.findViewById(R.id.tv_unit_name)
    val tvCount: TextView = root.findViewById(R.id.tv_count)
    val btnSwitchUnit: View = root.findViewById(R.id.btn_switch_unit)
    val keyBoard: NumberKeyBoard = root.findViewById(R.id.key_board)
    /**
     * scroll_view and rv_list are looked up separately; how one nests in the other comes from the
     * layout, not from here.
     */
    val scrollView: NestedScrollView = root.findViewById(R.id.scroll_view)
    val rvList: RecyclerView = root.findViewById(R.id.rv_list)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = UnitConversionBinding(view)
    }
}
