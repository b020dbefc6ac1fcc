package app.loan

import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import loan.dialog.SaveLoanDialog
import data.entity.LoanAndResult
import data.entity.LoanEntity

class LoanResultListener(private val fragment: LoanFragment) : SaveLoanDialog.SaveCallback {
    override fun onSave(name: String) {
        val amount = fragment.principal
        val rate   = fragment.interestRate
        if (amount == 0.0 || rate == 0.0f) return
        val result = fragment.loanResult
        if (result != null) {
            val viewModel = fragment.viewModel
            val entry = LoanAndResult(
                LoanEntity(
                    name,
                    System.currentTimeMillis(),
                    fragment.principal,
                    fragment.interestRate,
                    fragment.termMonths,
                    fragment.loanType
                ),
                result
            )
            viewModel.saveHistory(entry)
        }
    }

    override fun onDismiss() {
        fragment.viewBinding.root.post {
            fragment.onSaveDialogDismissed()
        }
    }
}
