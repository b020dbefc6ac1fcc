/*
 * Declares loan storage: inserting loans and their results, listing names, counting and clearing
 * loans, deleting one loan, paging through loans with their results, and watching one loan as a
 * Flow.
 */
package loan.store

import data.entity.LoanAndResult
import data.entity.LoanEntity
import data.entity.LoanResult
import kotlinx.coroutines.flow.Flow

interface LoanDao {
    fun insertLoan(loan: LoanEntity): Long

    fun insertResult(result: LoanResult): Unit

    fun listLoanNames(): ArrayList<String?>

    fun clear()

    fun countLoans(): Int

    fun loadLoan(loanId: Long): Flow<@JvmSuppressWildcards LoanAndResult>

    fun deleteLoan(loan: LoanEntity)

    fun listLoans(offset: Int): ArrayList<@JvmSuppressWildcards LoanAndResult>

}
