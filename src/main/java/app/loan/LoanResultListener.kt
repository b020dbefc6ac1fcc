package app.loan

import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import loan.dialog.SaveLoanDialog
import history.LoanHistory
import history.LoanHistoryEntry

class LoanResultListener(private val fragment: LoanFragment) : SaveLoanDialog.SaveCallback {
    override fun onSave(name: String) {
        val amount = fragment.loanAmount
        val rate   = fragment.interestRate
        if (amount == 0.0 || rate == 0.0f) return
        val result = fragment.loanResult
        if (result != null) {
            val viewModel = fragment.viewModel
            val entry = LoanHistoryEntry(
                LoanHistory(
                    name,
                    System.currentTimeMillis(),
                    fragment.loanAmount,
                    fragment.interestRate,
                    fragment.duration,
                    fragment.durationKey
                ),
                result
            )
            viewModel.saveHistory(entry)
        }
    }

    override fun onDismiss() {
        fragment.binding.root.post {
            fragment.onSaveDialogDismissed()
        }
    }
}
