package ui.gpasort

import calculator.currencyconverter.tipcalculator.unitconverter.view.gpa.CustomRadioButton

import databinding.GpaSortBinding

class GradeOptionClick(private val binding: GpaSortBinding) : (CustomRadioButton) -> Unit {
    override fun invoke(view: CustomRadioButton) {
        binding.rbName.isChecked = false
        binding.rbCredit.isChecked = false
        binding.rbGrade.isChecked = true
    }
}
