package app.discount

import android.content.Context
import calculator.currencyconverter.tipcalculator.unitconverter.R

/** Label lists of the app's pickers. */
object ResourceStrings {
    /** The loan's repayment types, by type number. */
    fun loadShortLabels(context: Context): Array<String> = context.resources.getStringArray(R.array.loan_types)

    /** The currencies the picker offers first. */
    val codes = listOf("USD", "EUR", "GBP", "JPY", "CNY")
}
