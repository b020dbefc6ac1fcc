package helper

import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView

/** Text access of the number fields. */
object InputViewHelper {
    fun textOf(view: InputView): String = view.text?.toString() ?: ""
}
