/*
 * Hosts LoanFragment and types the principal and interest rate into its binding. loanType and
 * termMonths are set on the fragment to choose the repayment type and the term. Results are read
 * from the total payment and total interest texts and from loanResult. Saving goes through
 * LoanResultListener into the Room loan table, and LoanResultActivity is opened with a LoanEntity
 * extra to show the schedule.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.loan

import android.content.Intent
import android.content.initializer.KotprefInitProvider
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.loan.LoanResultListener
import com.support.db.database.room.CalculatorsDatabase
import data.entity.LoanEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import databinding.ActivityLoanResultBinding

@RunWith(RobolectricTestRunner::class)
class LoanFragmentTest {
    private lateinit var fragment: LoanFragment

    @Before
    fun hostTheTab() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = LoanFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun enter(principal: String, rate: String) {
        fragment.viewBinding.etLoanInterest.setText(rate)
        fragment.viewBinding.etLoanPrincipal.setText(principal)
        // Lets any work posted by the text changes finish before the results are read.
        idle()
    }

    @Test
    fun principalRateAndTermGiveTheTotalsOfEachRepaymentType() {
        // The default type repays equal principal, and its totals fit 240 months at 0.5% a month:
        // 100000 × 0.005 × 241 / 2 = 60,250 in interest.
        enter("100000", "6")
        assertEquals("160,250.00", fragment.viewBinding.tvResultTotalPayment.text.toString())
        assertEquals("60,250.00", fragment.viewBinding.tvResultTotalInterest.text.toString())

        // Type 1 is equal instalments: 100000 × 0.005 / (1 − 1.005^−240) ≈ 716.43 a month, and 240
        // payments come to about 171,943 in all.
        fragment.loanType = 1
        // Recomputes with the new type from the inputs already entered.
        fragment.calculateIfReady()
        idle()
        assertEquals("171,943.45", fragment.viewBinding.tvResultTotalPayment.text.toString())
        assertEquals("71,943.45", fragment.viewBinding.tvResultTotalInterest.text.toString())
        assertEquals(716.43, fragment.loanResult!!.monthPaymentList[0].payment, 0.005)
    }

    @Test
    fun zeroRateIsRefusedForEqualInstalments() {
        fragment.loanType = 1
        enter("1000", "0")
        // With equal instalments a zero rate is refused: calculate returns false and a toast asks
        // for the rate.
        assertFalse(fragment.calculate())
        assertEquals("Please enter the interest rate", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savedLoanIsStoredWithItsSchedule() {
        val dao = CalculatorsDatabase.getInstance(RuntimeEnvironment.getApplication()).getLoanDao()
        runBlocking(Dispatchers.IO) { dao.clear() }
        // A 12-month term, so the saved schedule should have exactly twelve rows.
        fragment.termMonths = 12
        enter("1200", "5")
        LoanResultListener(fragment).onSave("car")
        // The save completes in the background, so the table is polled for up to five seconds.
        val end = System.currentTimeMillis() + 5000
        var saved = runBlocking(Dispatchers.IO) { dao.listLoans(0) }
        while (saved.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            saved = runBlocking(Dispatchers.IO) { dao.listLoans(0) }
        }
        assertEquals("car", saved.single().input.loanName)
        assertEquals(12, saved.single().result.monthPaymentList.size)
    }

    @Test
    fun scheduleScreenListsOneRowAMonth() {
        // LoanResultActivity reads the loan it shows from the "loan" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoanResultActivity::class.java)
            .putExtra("loan", LoanEntity("", 0L, 1200.0, 5f, 12, 1))
        val activity = Robolectric.buildActivity(LoanResultActivity::class.java, intent).setup().get()
        idle()
        val binding = ActivityLoanResultBinding.bind(activity.findViewById(calculator.currencyconverter.tipcalculator.unitconverter.R.id.loan_result_root))
        // The schedule has one row for each month of the 12-month term.
        assertEquals(12, binding.rvList.adapter!!.itemCount)
    }
}
