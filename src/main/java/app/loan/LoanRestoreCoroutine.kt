package app.loan

import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import repository.LoanHistoryRepository
import storage.LoanRecord
import util.NumberFormats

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
    ) : FlowCollector<LoanRecord?> {
        override suspend fun emit(value: LoanRecord?) {
            val most = value
            if (most != null) {
                val binding = fragment.binding
                most.amount?.takeIf { it.isNotBlank() }?.let { principalStr ->
                    binding.amountPlaceholder.visibility = View.GONE
                    binding.amountInput.setText(NumberFormats.formatAmount(BigDecimal(principalStr)))
                }
                most.duration?.let {
                    if (it != 0) {
                        binding.termInput.setText(it.toString())
                        fragment.duration = it
                    }
                }
                fragment.durationKey = most.durationKey
                fragment.loanType = most.durationKey
                binding.durationUnitText.setText(fragment.unitNames.value[fragment.loanType])
            }
            fragment.tryCalculate()
        }
    }
}
