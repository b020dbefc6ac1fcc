/*
 * Robolectric tests of the loan history. A bare activity supplies the shared database and the
 * history view model. Before each test the loan table is cleared and refilled with twelve loans,
 * each with a result row. The tests read pages from the view model, serialize a loaded loan, and
 * drive the adapter's delete and clear actions. They poll the database because those writes land
 * later than the list change. onIo runs the suspending DAO and flow calls on the IO dispatcher and
 * blocks until they return.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.loan

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.loan.list.LoanHistoryAdapter
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.support.db.database.room.CalculatorsDatabase
import data.entity.LoanEntity
import data.entity.LoanResult
import data.entity.MonthlyPayment
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import databinding.ActivityLoanHistoryBinding
import viewmodel.LoanHistoryViewModel

@RunWith(RobolectricTestRunner::class)
class LoanHistoryTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val db = CalculatorsDatabase.getInstance(activity)
    private val dao = db.getLoanDao()
    /**
     * The view model's session is set to the same database the DAO writes to, so the seeded loans
     * are the ones it pages through.
     */
    private val viewModel = ViewModelProvider(activity)[LoanHistoryViewModel::class.java].also { it.session = db }

    @Before
    fun saveTwelveLoans() = onIo {
        dao.clear()
        for (i in 1..12) {
            // Loans go in as 1 to 12 with a growing second field and amount, so the newest-first
            // test expects loan 12 at the top.
            val id = dao.insertLoan(LoanEntity("loan $i", i.toLong(), 1000.0 * i, 5f, 12, 1))
            // Each loan gets a result row keyed by the id the insert returned, with no monthly
            // payments.
            dao.insertResult(LoanResult(id, "1", "2", 1f, emptyList()))
        }
    }

    @Test
    fun historyScreenStopsAtItsSignatureCheck() {
        // Setting up the real history screen must throw SecurityException, and the message is
        // compared exactly below.
        val stop = assertThrows(SecurityException::class.java) {
            Robolectric.buildActivity(LoanHistoryActivity::class.java).setup()
        }
        assertEquals("signature check failed", stop.message)
    }

    @Test
    fun loansComeInPagesOfTenNewestFirst() = onIo {
        // Page 0 holds ten loans, 12 down to 3, and page 1 holds the last two, 2 then 1.
        val first = viewModel.loadHistory(0).first()
        assertEquals(10, first.size)
        assertEquals("loan 12", first[0].input.loanName)
        assertEquals(listOf("loan 2", "loan 1"), viewModel.loadHistory(1).first().map { it.input.loanName })
    }

    @Test
    fun aLoadedLoanWithItsPaymentsSerializes() = onIo {
        val id = dao.insertLoan(LoanEntity("car", 13L, 500.0, 5f, 1, 1))
        dao.insertResult(LoanResult(id, "2", "502", 1f, listOf(MonthlyPayment(502.0, 500.0, 2.0, 1, "0"))))
        // The "car" loan is inserted after the twelve seeded ones, so it is the first row of page
        // 0.
        val loan = viewModel.loadHistory(0).first()[0]
        // The loan is written out with Java serialization and read back. Equality then needs the
        // loan, its result and its payments to be serializable and to compare by value.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(loan) }.toByteArray()
        assertEquals(loan, ObjectInputStream(bytes.inputStream()).readObject())
    }

    @Test
    fun deleteRemovesFromDatabaseAndListAndClearAllEmptiesBoth() {
        val adapter = LoanHistoryAdapter(ItemActions(activity))
        // The adapter starts with the first page, which is ten rows.
        adapter.setList(onIo { viewModel.loadHistory(0).first() })
        val deleted = adapter.data[0] as data.entity.LoanAndResult
        // The list drops the row at once, from 10 to 9, while the database count reaches 11 only
        // later, hence waitFor.
        DeleteHandler(activity, adapter)(deleted)
        assertEquals(9, adapter.data.size)
        waitFor { onIo { dao.countLoans() } == 11 }
        assertTrue(onIo { dao.listLoans(0) }.none { it.input.id == deleted.input.id })

        val binding = ActivityLoanHistoryBinding.bind(LayoutInflater.from(activity).inflate(R.layout.activity_loan_history, null))
        // The clear action reaches the adapter through the binding's list, so the adapter is
        // attached before the action is called.
        binding.rvList.adapter = adapter
        ClearHistoryAction(activity, binding)()
        assertEquals(0, adapter.data.size)
        waitFor { onIo { dao.countLoans() } == 0 }
    }

    /**
     * runBlocking on the IO dispatcher keeps the database calls off the main thread and returns
     * the block's value to the caller.
     */
    private fun <T> onIo(block: suspend () -> T): T = runBlocking(kotlinx.coroutines.Dispatchers.IO) { block() }

    /**
     * This polls every 20 ms for up to 5 s and fails with "timed out". The condition is tested
     * before the deadline, so a true result on the last try still passes.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
