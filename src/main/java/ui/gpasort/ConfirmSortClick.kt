package ui.gpasort

import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundTextView

import gpa.SortField

import databinding.GpaSortBinding

class ConfirmSortClick(private val dialog: GpaSortDialog,private val binding: GpaSortBinding):(DJRoundTextView) -> Unit {
    override fun invoke(view: DJRoundTextView) {
        dialog.onSortSelected?.invoke(
            when {
                binding.rbName.isChecked -> SortField.NAME
                binding.rbCredit.isChecked -> SortField.CREDIT
                binding.rbGrade.isChecked -> SortField.GRADE
                else -> SortField.NAME
            },
            binding.rbAsc.isChecked
        )
        dialog.dismiss()
    }
}
