/*
 * Click handler for the sort sheet that checks rbName and unchecks rbCredit and rbGrade, so
 * exactly one of the three stays checked.
 */
package ui.gpasort

import calculator.currencyconverter.tipcalculator.unitconverter.view.gpa.CustomRadioButton
import databinding.GpaSortBinding

class NameOptionClick(private val binding: GpaSortBinding) : (CustomRadioButton) -> Unit {
    override fun invoke(view: CustomRadioButton) {
        binding.rbName.isChecked = true
        binding.rbCredit.isChecked = false
        binding.rbGrade.isChecked = false
    }
}
