package textformat

import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import java.math.BigDecimal

/**
 * Whitespace-only counts as empty; getValueAsBigDecimal treats it as zero and throws
 * NumberFormatException on other non-numeric text.
 */
fun InputView.isEmpty(): Boolean = text.isNullOrBlank()

/** The field's number; an empty field is zero. */
fun InputView.getValueAsBigDecimal(): BigDecimal =
    text?.toString()?.replace(",", "")?.takeIf { it.isNotBlank() }?.let { BigDecimal(it) } ?: BigDecimal.ZERO
