/*
 * Click handler for the sort sheet that checks rbCredit and unchecks rbName and rbGrade, so
 * exactly one of the three stays checked.
 */
package ui.gpasort

import calculator.currencyconverter.tipcalculator.unitconverter.view.gpa.CustomRadioButton
import databinding.GpaSortBinding

class SortOptionClick(private val binding: GpaSortBinding) : (CustomRadioButton) -> Unit {
    override fun invoke(view: CustomRadioButton) {
        binding.rbName.isChecked = false
        binding.rbCredit.isChecked = true
        binding.rbGrade.isChecked = false
    }
}
