package app.discount

import android.content.Context
import app.picker.PICKER_MINUTES
import calculator.currencyconverter.tipcalculator.unitconverter.R

/** Label lists of the app's pickers. */
object ResourceStrings {
    /** The loan's repayment types, by type number. */
    fun loadLoanTypes(context: Context): Array<String> = context.resources.getStringArray(R.array.loan_types)

    /** The currencies the picker offers first. */
    val currencyCodes = listOf("USD", "EUR", "GBP", "JPY", "CNY")

    /** The settings picker's reminder intervals, as their labels. */
    fun loadIntervalLabels(context: Context): Array<String> =
        PICKER_MINUTES.map { context.getString(R.string.minutes_label, it) }.toTypedArray()

    /** The counts the settings picker offers. */
    val countLabels = Array(10) { (it + 1).toString() }

    /** The number formats the settings picker offers (thousands separated, plain, space separated). */
    val numberFormatLabels = arrayOf("1,234.5", "1234.5", "1 234.5")
}
