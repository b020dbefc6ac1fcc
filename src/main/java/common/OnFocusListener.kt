package common

import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import databinding.FragmentLoanBinding

/** The term field opens the month picker instead of the keyboard. */
class OnFocusListener(private val binding: FragmentLoanBinding, private val fragment: LoanFragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus does nothing.
        if (!hasFocus) return
        // The number keyboard is put away so that it is not left showing behind the month dialog.
        binding.keyBoard.hideKeyBoard()
        fragment.infoDialog.show()
    }
}
