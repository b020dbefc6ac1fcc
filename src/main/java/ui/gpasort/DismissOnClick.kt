package ui.gpasort

import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundTextView

class DismissOnClick(private val dialog: GpaSortDialog): (DJRoundTextView) -> Unit {
    override fun invoke(view: DJRoundTextView) {
        dialog.dismiss()
    }
}
