/*
 * Computes a loan's month-by-month schedule on the calling thread and publishes it through result.
 * The database work of counting and saving runs on the IO dispatcher and posts to LiveData.
 * calculate turns a LoanEntity into a LoanResult, and saveHistory stores an input and its result
 * together. loadLoanTemplate and loadAppID set the placeholder flag and the next default name from
 * the number of saved loans.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.support.db.database.room.CalculatorsDatabase
import data.entity.LoanAndResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.AppPreferences
import data.entity.LoanEntity
import data.entity.LoanResult
import data.entity.MonthlyPayment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

/**
 * The loan's amortisation: type 1 repays in equal instalments, any other type in equal parts of
 * the principal with the interest on the balance left.
 */
class LoanViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Only calculate writes this, and it uses setValue, so calculate has to run on the main
     * thread.
     */
    private val _result = MutableLiveData<LoanResult>()
    val result: LiveData<LoanResult> = _result

    /** The inputs of the last calculation. */
    var lastInputKey: String? = null
    var preferences: AppPreferences? = null

    /** The name the next saved loan is offered under. */
    val appName = MutableLiveData<String>()

    /** True while no loan is saved: the history button stays hidden. */
    val showPlaceholder = MutableLiveData(true)
    val showBeldeVikFloat = MutableLiveData(false)

    /**
     * Looked up on every access, so each call goes through the database's getInstance with the
     * application.
     */
    private val dao get() = CalculatorsDatabase.getInstance(getApplication()).getLoanDao()

    fun loadLoanTemplate() {
        viewModelScope.launch(Dispatchers.IO) { showPlaceholder.postValue(dao.countLoans() == 0) }
    }

    fun loadAppID() {
        viewModelScope.launch(Dispatchers.IO) {
            // The offered name is numbered one past the saved loans: with 2 loans saved, the next
            // is offered as number 3.
            appName.postValue(getApplication<Application>().getString(R.string.loan_default_name, dao.countLoans() + 1))
        }
    }

    /** Saves the loan, then its result under the loan's new id. */
    fun saveHistory(loan: LoanAndResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // Inside the transaction the loan and its result are written as one unit, so a failing
            // result insert does not leave the loan stored on its own.
            CalculatorsDatabase.getInstance(getApplication()).runInTransaction {
                val id = dao.insertLoan(loan.input)
                // resultId is reset to 0 and inputId is set to the id returned for the new loan,
                // so the saved result points at this loan rather than at any ids the copy carried.
                dao.insertResult(loan.result.copy(resultId = 0, inputId = id))
            }
            showPlaceholder.postValue(false)
            // Counted after the insert, so the offered name moves on by one.
            appName.postValue(getApplication<Application>().getString(R.string.loan_default_name, dao.countLoans() + 1))
        }
    }

    fun calculate(loan: LoanEntity) {
        val principal = loan.principal
        val months = loan.months
        // Turns the yearly percentage into a monthly fraction: 6 becomes 6 / 100 / 12 = 0.005.
        val rate = loan.interest / 100.0 / 12.0
        val payments = ArrayList<MonthlyPayment>(months)
        var balance = principal
        // The equal-instalment formula P·r·(1+r)^n / ((1+r)^n − 1). At a zero rate it reduces to
        // P/n, so 1200 over 12 months gives 100 a month.
        val instalment = if (rate == 0.0) principal / months
        else principal * rate * (1 + rate).pow(months) / ((1 + rate).pow(months) - 1)
        for (month in 1..months) {
            val interest = balance * rate
            // Type 1 pays off the instalment minus this month's interest. Other types pay a fixed
            // principal / months, so their payment falls as the interest shrinks. For 1200 over 12
            // months at 0.005, the first month is interest 6 + principal 100 = 106.
            val principalPart = if (loan.repaymentMethod == 1) instalment - interest else principal / months
            // Clamped at zero, so the floating-point leftovers of the last month never show as a
            // negative balance.
            balance = (balance - principalPart).coerceAtLeast(0.0)
            payments.add(MonthlyPayment(principalPart + interest, principalPart, interest, month, money(balance)))
        }
        // Totals are summed from the unrounded Double payments; only the strings shown are
        // rounded.
        val totalPayment = payments.sumOf { it.payment }
        val totalInterest = totalPayment - principal
        // The interest is given as a percentage of the principal: 78 interest on 1200 gives 6.5.
        _result.value = LoanResult(loan.id, money(totalInterest), money(totalPayment),
            (totalInterest / principal * 100).toFloat(), payments)
    }

    /**
     * Rounds half up to two decimals as a string, so 105.5 becomes "105.50".
     */
    private fun money(value: Double): String = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
