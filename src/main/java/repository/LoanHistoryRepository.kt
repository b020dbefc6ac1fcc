package repository

import com.chibatching.kotpref.KotprefModel
import entity.InputHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Keeps the loan tab's last input between visits. */
object LoanHistoryRepository : KotprefModel() {
    private var saved by booleanPref(false)
    private var principal by stringPref("")
    private var interest by stringPref("")
    private var termMonths by intPref(0)
    private var loanType by intPref(0)

    fun insert(history: InputHistory) {
        principal = history.principal
        interest = history.interest
        termMonths = history.termMonths
        loanType = history.loanType
        // latestLoan checks this flag. Without it, the empty defaults would read as a saved input.
        saved = true
    }

    /** The last input, or null before any was kept. */
    fun latestLoan(): Flow<InputHistory?> = flow {
        // The fields are read when the flow is collected, not when it is made, so each collection
        // sees the latest insert.
        emit(if (saved) InputHistory(principal, interest, termMonths, loanType) else null)
    }
}
