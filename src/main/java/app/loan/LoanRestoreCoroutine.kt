package app.loan

import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import repository.LoanHistoryRepository
import entity.InputHistory

internal class LoanRestoreCoroutine(
    private val fragment: LoanFragment
) {
    internal suspend operator fun invoke() {
        LoanHistoryRepository.latestLoan()
            .flowOn(Dispatchers.IO)
            .collect(LoanRestoreCollector(fragment))
    }

    private class LoanRestoreCollector(
        private val fragment: LoanFragment
    ) : FlowCollector<InputHistory?> {
        override suspend fun emit(value: InputHistory?) {
            val most = value
            if (most != null) {
                val binding = fragment.viewBinding
                most.interest.takeIf { it.isNotBlank() }?.let { interestStr ->
                    binding.etLoanInterest.setText(interestStr)
                }
                most.termMonths.let {
                    if (it != 0) {
                        binding.btnPickMonth.setText(it.toString())
                        fragment.termMonths = it
                    }
                }
                fragment.loanType = most.loanType
                binding.btnPickPayment.setText(fragment.unitNames[fragment.loanType])
            }
            fragment.calculateIfReady()
        }
    }
}
