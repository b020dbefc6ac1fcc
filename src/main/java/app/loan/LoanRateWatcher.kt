package app.loan

import android.text.Editable
import android.text.TextWatcher
import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import app.net.EmptyInputHandler

class LoanRateWatcher (
    private val fragment: LoanFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.calculateIfReady()
        EmptyInputHandler.onInputEdited()
    }
}
