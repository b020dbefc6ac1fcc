/*
 * Checks the Room database through its two DAOs using the application context. A loan with its
 * result and two monthly payments is inserted, found on the first listing page, loaded by id and
 * deleted. A calculator history row is inserted and read back both by a plain list call and by the
 * first emission of an observed flow. Blocking DAO calls run on the IO dispatcher.
 */
package com.support.db.database.room

import org.robolectric.RuntimeEnvironment
import data.entity.HistoryEntity
import data.entity.LoanEntity
import data.entity.LoanResult
import data.entity.MonthlyPayment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorsDatabaseTest {
    private val db = CalculatorsDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun loanWithPaymentsIsSavedListedAndDeleted() = runBlocking(Dispatchers.IO) {
        val dao = db.getLoanDao()
        val id = dao.insertLoan(LoanEntity("home", 1L, 1200.0, 12f, 2, 0))
        // Interest of 12 and 6 sums to the 18.00 total interest, and 1200 plus 18 gives the
        // 1218.00 total stored with the result.
        val payments = listOf(MonthlyPayment(606.0, 594.0, 12.0, 1, "606.00"), MonthlyPayment(606.0, 600.0, 6.0, 2, "0.00"))
        dao.insertResult(LoanResult(id, "18.00", "1218.00", 12f, payments))

        val listed = dao.listLoans(0).single { it.input.id == id }
        assertEquals("home", listed.input.loanName)
        assertEquals(payments, listed.result.monthPaymentList)
        // loadLoan returns a flow, and only its first emission is read.
        assertEquals("18.00", dao.loadLoan(id).first().result.totalInterest)

        dao.deleteLoan(listed.input)
        assertTrue(dao.listLoans(0).none { it.input.id == id })
    }

    @Test
    fun calculatorHistoryRowIsSavedAndListed() = runBlocking {
        val dao = db.getHistoryDao()
        // An id of 0 lets the database assign one, and that returned id must appear in the listed
        // row.
        val id = withContext(Dispatchers.IO) { dao.insertHistory(HistoryEntity(0, "12×(3+4)", "84", 5L)) }
        assertEquals(HistoryEntity(id, "12×(3+4)", "84", 5L), withContext(Dispatchers.IO) { dao.listHistory() }.first())
        // getAll is a flow whose first emission is the list, and the new row must be at its head.
        assertEquals(id, dao.getAll().first().first().id)
    }
}
