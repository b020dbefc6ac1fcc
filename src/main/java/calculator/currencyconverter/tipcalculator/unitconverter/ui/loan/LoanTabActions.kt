package calculator.currencyconverter.tipcalculator.unitconverter.ui.loan

import android.view.View

/** The term picked in the month picker. */
class MonthPickerCallback(private val fragment: LoanFragment) : (Int) -> Unit {
    override fun invoke(months: Int) {
        // The term is stored before calculateIfReady runs, so the calculation sees the new value.
        fragment.termMonths = months
        // Shows the plain count, such as "36".
        fragment.viewBinding.btnPickMonth.setText(months.toString())
        fragment.calculateIfReady()
    }
}

/** The history button opens the saved loans. */
class HistoryClickAction(private val fragment: LoanFragment) : (View) -> Unit {
    override fun invoke(view: View) = LoanHistoryActivity.start(fragment.requireContext())
}
