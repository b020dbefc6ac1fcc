/*
 * Shows a loan's monthly schedule. The loan comes in the intent, the view model calculates it, and
 * each result the view model publishes replaces the list's adapter.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.loan

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.loan.list.LoanResultAdapter
import base.BaseActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import click.onSingleClick
import data.entity.LoanEntity
import databinding.ActivityLoanResultBinding
import viewmodel.LoanViewModel

/** A loan's full schedule: one row a month with its payment and the balance left. */
class LoanResultActivity : BaseActivity() {
    private val viewModel: LoanViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_loan_result

    override fun initView() {
        val binding = ActivityLoanResultBinding.bind(findViewById(R.id.loan_result_root))
        binding.ivClose.onSingleClick { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // Each result builds a new adapter over a copy of its month list. LiveData also hands over
        // a result that was set before this observer was added.
        viewModel.result.observe(this) { binding.rvList.adapter = LoanResultAdapter(ArrayList(it.monthPaymentList)) }
    }

    override fun initData() {
        // Without a loan extra, nothing is calculated and the list stays empty.
        @Suppress("DEPRECATION")
        val loan = intent.getSerializableExtra(EXTRA_LOAN) as LoanEntity? ?: return
        viewModel.calculate(loan)
    }

    companion object {
        private const val EXTRA_LOAN = "loan"

        fun start(activity: Activity, loan: LoanEntity, from: Int) {
            // The loan travels as a Serializable extra.
            activity.startActivity(Intent(activity, LoanResultActivity::class.java)
                .putExtra(EXTRA_LOAN, loan))
        }
    }
}
