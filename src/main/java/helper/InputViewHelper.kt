/*
 * Reads and writes the text of InputView number fields, treating null text as empty; getText also
 * strips grouping commas.
 */
package helper

import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView

/** Text access of the number fields. */
object InputViewHelper {
    fun textOf(view: InputView): String = view.text?.toString() ?: ""

    fun getText(view: InputView): String = textOf(view).replace(",", "")

    fun isEmpty(view: InputView): Boolean = textOf(view).isBlank()

    fun setText(view: InputView, text: String) = view.setText(text)
}
