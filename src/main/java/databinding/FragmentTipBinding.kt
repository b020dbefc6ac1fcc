/*
 * Resolves the tip tab's views by id: four InputViews for bill, tip, tax and people, two
 * RadioGroups with their percent views, four result TextViews, reset and share buttons and a
 * NumberKeyBoard. Callers get one binding per inflated root through bind.
 */
package databinding

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard

class FragmentTipBinding(private val root: View) : ViewBinding {
    /**
     * Field names differ from their ids: billInput reads et_bill, tipInput et_tip, taxInput et_tax
     * and peopleInput et_people, so renaming one side means checking the other.
     */
    val billInput: InputView = root.findViewById(R.id.et_bill)
    val tipInput: InputView = root.findViewById(R.id.et_tip)
    val taxInput: InputView = root.findViewById(R.id.et_tax)
    val peopleInput: InputView = root.findViewById(R.id.et_people)
    val tipLabel: TextView = root.findViewById(R.id.tv_tip_label)
    /**
     * The two mode choices are RadioGroups; the percent views next to them are plain Views.
     */
    val tipModeGroup: RadioGroup = root.findViewById(R.id.rg_tip_mode)
    val taxModeGroup: RadioGroup = root.findViewById(R.id.rg_tax_mode)
    val tipPercentView: View = root.findViewById(R.id.tv_tip_percent)
    val taxPercentView: View = root.findViewById(R.id.tv_tax_percent)
    /**
     * Four result views read the tv_result_* ids: tip, tip per person, final amount and per
     * person.
     */
    val tvTipAmount: TextView = root.findViewById(R.id.tv_result_tip)
    val tvTipPerPerson: TextView = root.findViewById(R.id.tv_result_tip_person)
    val tvFinalAmount: TextView = root.findViewById(R.id.tv_result_final)
    val tvPerPerson: TextView = root.findViewById(R.id.tv_result_person)
    /**
     * resetView comes from btn_reset and btnShare from btn_share_tip.
     */
    val resetView: View = root.findViewById(R.id.btn_reset)
    val btnShare: View = root.findViewById(R.id.btn_share_tip)
    val keyboard: NumberKeyBoard = root.findViewById(R.id.key_board)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentTipBinding(view)
    }
}
