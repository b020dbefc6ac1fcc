package calculator.currencyconverter.tipcalculator.unitconverter.ui.loan

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.loan.list.LoanHistoryAdapter
import data.entity.LoanAndResult
import databinding.ActivityLoanHistoryBinding
import viewmodel.LoanHistoryViewModel

/** A tap on a saved loan opens its full schedule. */
class ItemActions(private val activity: Activity) : (Int, LoanAndResult) -> Unit {
    override fun invoke(position: Int, item: LoanAndResult) {
        LoanResultActivity.start(activity, item.input, position)
    }
}

/** Deletes a saved loan from the database and from the list. */
class DeleteHandler(private val activity: ComponentActivity, private val adapter: LoanHistoryAdapter) : (LoanAndResult) -> Unit {
    override fun invoke(item: LoanAndResult) {
        // ViewModelProvider(activity) returns the activity-scoped instance, the same one the
        // activity itself uses.
        ViewModelProvider(activity)[LoanHistoryViewModel::class.java].delete(item)
        // The row is removed from the list at once, without waiting for the database.
        adapter.remove(item)
    }
}

/** "Clear all" of the history menu: empties the database and the list. */
class ClearHistoryAction(private val activity: ComponentActivity, private val binding: ActivityLoanHistoryBinding) : () -> Unit {
    override fun invoke() {
        // With no LoanHistoryAdapter attached, only the database is cleared.
        ViewModelProvider(activity)[LoanHistoryViewModel::class.java].clearAll()
        (binding.rvList.adapter as? LoanHistoryAdapter)?.setList(null)
    }
}
