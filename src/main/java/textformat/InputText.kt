package textformat

import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView

/** The field's text without thousands separators. */
fun InputView.inputText(): String = text?.toString()?.replace(",", "") ?: ""

/**
 * Whitespace-only text counts as not empty here, while InputView.isEmpty treats it as empty.
 */
fun android.widget.EditText.isNotEmpty(): Boolean = !text.isNullOrEmpty()
