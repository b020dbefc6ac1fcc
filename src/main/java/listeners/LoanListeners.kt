package listeners

import android.text.InputFilter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import databinding.FragmentLoanBinding
import toast.showToast

/** The repayment type, chosen from the list. */
class LoanTypeClickListener(private val binding: FragmentLoanBinding, private val fragment: LoanFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Input focus is cleared before the list opens.
        fragment.clearInputFocus()
        AlertDialog.Builder(fragment.requireContext())
            .setSingleChoiceItems(fragment.unitNames, fragment.loanType) { dialog, which ->
                dialog.dismiss()
                // The chosen index is both the loan type and the index of the button's label in
                // unitNames.
                fragment.loanType = which
                binding.btnPickPayment.text = fragment.unitNames[which]
                // A new type recalculates straight away.
                fragment.calculateIfReady()
            }.show()
    }
}

/** A focused amount field gets the keyboard. */
class KeyFocusListener(private val binding: FragmentLoanBinding, @Suppress("UNUSED_PARAMETER") kind: Int = 0) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // v must be an InputView; losing focus leaves the keyboard as it is.
        if (hasFocus) binding.keyBoard.showKeyBoard(v as InputView)
    }
}

/** The keyboard's OK: input done, the result follows. */
class KeyOkListener(private val binding: FragmentLoanBinding, private val fragment: LoanFragment) : () -> Unit {
    override fun invoke() {
        binding.keyBoard.hideKeyBoard()
        fragment.clearInputFocus()
        fragment.calculateIfReady()
    }
}

/** A tap beside the fields ends the input. */
class ViewClickListener(@Suppress("UNUSED_PARAMETER") binding: FragmentLoanBinding, private val fragment: LoanFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.clearInputFocus()
}

/** A principal over the maximum. */
class PrincipalInputCallback(private val fragment: LoanFragment) : () -> Unit {
    override fun invoke() = showToast(fragment.requireContext(), fragment.getString(R.string.loan_max_principal))
}

/** A principal with too many decimals. */
class PrincipalLimitCallback(@Suppress("UNUSED_PARAMETER") binding: FragmentLoanBinding, private val fragment: LoanFragment) : () -> Unit {
    override fun invoke() = fragment.showInfoDialog()
}

/** A rate over the maximum. */
class InterestInputCallback(private val fragment: LoanFragment) : () -> Unit {
    override fun invoke() = showToast(fragment.requireContext(), fragment.getString(R.string.loan_max_rate))
}

/** A rate with too many decimals. */
class InterestLimitCallback(private val fragment: LoanFragment) : () -> Unit {
    override fun invoke() = fragment.showInfoDialog()
}

/** The principal's length, separators included. */
class PrincipalLengthFilter(@Suppress("UNUSED_PARAMETER") fragment: LoanFragment) : InputFilter.LengthFilter(MAX_LENGTH) {
    private companion object {
        /**
         * Separators count towards the 16, so 15 characters hold only 12 digits, as in
         * "123,456,789,012".
         */
        const val MAX_LENGTH = 16
    }
}

/** The AI helper's float on the loan tab: it is never shown. */
class WeakResultObserver(@Suppress("UNUSED_PARAMETER") fragment: LoanFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {}
}
