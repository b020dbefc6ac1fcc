package ui.gpasort

import calculator.currencyconverter.tipcalculator.unitconverter.view.gpa.CustomRadioButton

import databinding.GpaSortBinding

class OrderOptionClick(private val binding: GpaSortBinding) : (CustomRadioButton) -> Unit {
    override fun invoke(view: CustomRadioButton) {
        binding.rbAsc.isChecked = false
        binding.rbDesc.isChecked = true
    }
}
