/*
 * Runs a loan calculator screen. Principal and interest text fields, each limited by decimal input
 * filters, feed calculate(). It checks both inputs, copies them into the fragment's fields and
 * asks LoanViewModel for a new schedule only when the inputs have changed. The view model's result
 * LiveData then fills in the totals and the first three payment rows, and setResultVisible swaps
 * the hint views for the result, save and share views. The term and loan type live in mutable
 * fields that the picker and type listeners change, and onStop writes the interest text, term and
 * type to LoanHistoryRepository.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.loan

import android.app.Dialog
import android.text.InputFilter
import android.view.View
import strings.HiddenStrings
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback.FeedbackActivity
import common.OnFocusListener
import repository.LoanHistoryRepository
import app.discount.ResourceStrings
import databinding.FragmentLoanBinding
import loan.dialog.LoanShareDialog
import loan.dialog.MonthPickerDialog
import loan.dialog.SaveLoanDialog
import entity.InputHistory
import click.onSingleClick
import util.EventLogger
import app.net.DecimalInputFilter
import textformat.inputText
import utils.formatAmount
import app.loan.DismissRouter
import app.loan.LoanAmountWatcher
import app.loan.LoanRateWatcher
import app.loan.LoanRestoreCoroutine
import app.loan.LoanResultListener
import java.math.BigDecimal
import kotlinx.coroutines.launch
import listeners.LoanTypeClickListener
import listeners.InterestInputCallback
import listeners.InterestLimitCallback
import listeners.KeyFocusListener
import listeners.KeyOkListener
import listeners.PrincipalInputCallback
import listeners.PrincipalLengthFilter
import listeners.PrincipalLimitCallback
import listeners.ViewClickListener
import listeners.WeakResultObserver
import data.entity.LoanAndResult
import data.entity.LoanEntity
import data.entity.LoanResult
import prefs.AppPreferences
import toast.showToast
import tracking.InputTracker
import viewmodel.LoanViewModel

class LoanFragment : BaseFragment() {
    /**
     * loanType, termMonths and loanName are public and mutable, so the listener classes built in
     * initViews can write them; termMonths starts at 240 until a picker changes it.
     */
    var loanType: Int = 0
    var termUnit: Int = 0
    /**
     * Stays null until the view model's result observer first fires, so the share button does
     * nothing before a successful calculation.
     */
    var loanResult: LoanResult? = null
    /**
     * principal and interestRate hold the values from the last calculate() call that passed
     * validation, and stay zero until one does; the result, save and share paths read these fields
     * rather than the text boxes.
     */
    var principal: Double = 0.0
    var interestRate = 0f
    var termMonths: Int = 240
    val unitNames by lazy {
        ResourceStrings.loadLoanTypes(requireContext())
    }

    val viewBinding by views.FragmentBindingDelegate { fragment: Fragment ->
        FragmentLoanBinding.bind(fragment.requireView())
    }

    /**
     * Resolves to the fragment itself, so the view model is stored in this fragment's
     * ViewModelStore, and the fragment's own default factory and creation extras are used.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE) { this }
    val viewModel by createViewModelLazy(LoanViewModel::class,
        storeProducer = { owner.value.viewModelStore },
        extrasProducer = {
            val factory = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            factory ?: CreationExtras.Empty
        },
        factoryProducer = {
            val factory = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            factory ?: defaultViewModelProviderFactory
        }
    )

    /**
     * Built on first access only, so every later use gets the same MonthPickerDialog with its
     * DismissRouter already attached.
     */
    val infoDialog by lazy {
        val dialog: Dialog = MonthPickerDialog(requireContext(), MonthPickerCallback(this))
        dialog.setOnDismissListener(DismissRouter(this, 0))
        dialog
    }

    /**
     * Filled from the view model's appName LiveData; when it is still empty at save time, the
     * save_to_load_template string is used in its place.
     */
    var loanName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_loan
    }

    /**
     * Only the field that currently has focus loses it, and the shared custom keypad is always
     * hidden; tapping the content area and dismissing the save dialog both call this.
     */
    fun clearInputFocus() {
        if (viewBinding.etLoanInterest.hasFocus()) {
            viewBinding.etLoanInterest.clearFocus()
        }
        if (viewBinding.etLoanPrincipal.hasFocus()) {
            viewBinding.etLoanPrincipal.clearFocus()
        }
        viewBinding.keyBoard.hideKeyBoard()
    }

    override fun initViews() {
        EventLogger.logEvent(HiddenStrings.text("Hm8vbipwVmcRXypoC3c=", "RsrNu7Qo"))
        with(viewBinding) {
            btnFeedback.onSingleClick {
                FeedbackActivity.start(hostActivity)
                EventLogger.onFeedbackClick()
            }
            llContent.onSingleClick {
                clearInputFocus()
            }

            // Formats the month string into the day_str template to make the unit label.
            val unitMonths = getString(R.string.day_str, getString(R.string.month_str))
            // 贷款期限
            tvTerm.text = unitMonths

            val mFocus = OnFocusListener(this, this@LoanFragment, 1)
            btnPickMonth.setOnFocusChangeListener(mFocus)

            val mClick = LoanTypeClickListener(this, this@LoanFragment)
            btnPickPayment.setOnClickListener(mClick)

            // Builds a LoanEntity with an empty name and a zero timestamp from the stored fields,
            // so the values shown are those of the last valid calculation, not any unsaved text.
            btnToViewResult.onSingleClick {
                LoanResultActivity.start(
                    requireActivity(),
                    LoanEntity("", 0L, principal, interestRate, termMonths, loanType),
                    0
                )
                EventLogger.logEvent(HiddenStrings.text("BGkVdylhW2xuYzZpJWs=", "OZOnmk0Z"))
            }

            btnSaveAs.onSingleClick {
                if (loanName.isEmpty()) {
                    loanName = getString(R.string.save_to_load_template)
                }
                SaveLoanDialog(
                    requireContext(), loanName, LoanResultListener(this@LoanFragment)
                ).show()
                // Clears focus from the root after the save dialog is shown, so neither input
                // field keeps the keypad open behind it.
                viewBinding.root.clearFocus()
            }

            btnToShare.onSingleClick {
                // The shared LoanEntity carries the current system time, unlike the zero timestamp
                // used for the result screen.
                loanResult?.let { result ->
                    LoanShareDialog(
                        requireContext(),
                        LoanAndResult(
                            LoanEntity(
                                "",
                                System.currentTimeMillis(),
                                principal,
                                interestRate,
                                termMonths,
                                loanType
                            ), result
                        )
                    ).show()
                }
            }

            // Input filters run in array order: first the decimal filter, capped at
            // MAX_INPUT_VALUE with two decimal places, then PrincipalLengthFilter.
            etLoanPrincipal.filters = arrayOf<InputFilter>(
                DecimalInputFilter(
                    MAX_INPUT_VALUE,
                    2,
                    true,
                    PrincipalInputCallback(this@LoanFragment),
                    PrincipalLimitCallback(this, this@LoanFragment)
                ),
                PrincipalLengthFilter(this@LoanFragment)
            )
            // The interest field gets only the decimal filter, capped at MAX_PERCENT_VALUE (99.99)
            // with two decimal places.
            etLoanInterest.filters = arrayOf<InputFilter>(
                DecimalInputFilter(
                    MAX_PERCENT_VALUE,
                    2,
                    true,
                    InterestInputCallback(this@LoanFragment),
                    InterestLimitCallback(this@LoanFragment)
                )
            )
            etLoanPrincipal.setOnFocusChangeListener(KeyFocusListener(this))

            etLoanInterest.setOnFocusChangeListener(
                KeyFocusListener(
                    this, 0
                )
            )
            etLoanPrincipal.addTextChangedListener(LoanAmountWatcher(this@LoanFragment))
            etLoanInterest.addTextChangedListener(LoanRateWatcher(this@LoanFragment))
            // Both fields share a single keypad instance, so the OK key goes to one KeyOkListener
            // whichever field is being edited.
            val mKeyBroad = keyBoard
            etLoanPrincipal.keyBoard = mKeyBroad
            mKeyBroad.onKeyOkListener = KeyOkListener(this, this@LoanFragment)
            etLoanInterest.keyBoard = mKeyBroad

            InputTracker.track(3, tvLoanPrincipal.text.toString())
            root.onSingleClick(ViewClickListener(this, this@LoanFragment))
        }
    }

    fun calculate(): Boolean {
        val principalStr = viewBinding.etLoanPrincipal.inputText()
        val interestStr = viewBinding.etLoanInterest.inputText()
        var princ = 0.0
        try {
            princ = principalStr.toDouble()
        } catch (e: Exception) {
        }
        if (principalStr.isBlank() || princ <= 0.0) {
            showToast(requireActivity(), getString(R.string.em_31, getString(2131952086)))
            setResultVisible(false)
            return false
        }
        if (interestStr.isBlank() || (loanType == 1 && interestStr.toFloatOrNull() == 0f)) {
            showToast(requireActivity(), getString(R.string.em_30, getString(2131952062)))
            setResultVisible(false)
            return false
        }

        // For loan types other than 1, interest text that does not parse as a number becomes 0f
        // here instead of being rejected.
        val rate = interestStr.toFloatOrNull() ?: 0f
        principal = princ
        interestRate = rate

        // Only recalculate when the inputs differ from the last calculation
        val vm = viewModel
        // The four values are joined with separators, so it only skips a recalculation when all
        // four values are the same; a changed term or loan type yields a new key and reruns the
        // view model.
        val key = "" + principal + "|" + interestRate + "|" + termMonths + "|" + loanType
        if (vm.lastInputKey != key) {
            vm.lastInputKey = key
            vm.calculate(LoanEntity("", 0L, principal, interestRate, termMonths, loanType))
        }
        return true
    }

    /**
     * Unlike calculate(), blank input hides the result without a toast; zero or unparseable values
     * still pass through to calculate(), which shows the toast.
     */
    fun calculateIfReady() {
        val principalStr = viewBinding.etLoanPrincipal.inputText()
        val interestStr = viewBinding.etLoanInterest.inputText()
        if (!principalStr.isBlank() && !interestStr.isBlank()) {
            calculate()
            return
        }
        setResultVisible(false)
    }

    override fun initObservers() {
        // Preferences are set on the view model before any observer is registered and before the
        // restore coroutine starts.
        viewModel.preferences = AppPreferences.Loader.load(requireContext())
        viewModel.result.observe(this) { result ->
            loanResult = result
            setResultVisible(true)
            viewBinding.tvResultTotalPayment.text = BigDecimal(result.totalPayment).formatAmount()
            viewBinding.tvResultTotalInterest.text = BigDecimal(result.totalInterest).formatAmount()
            // Each filled row shows the balance of one entry, and the loop stops at index 3; with
            // fewer than three entries, the unused rows keep whatever text they had before.
            val payments = result.monthPaymentList
            if (payments.isNotEmpty()) {
                for (i in payments.indices) {
                    when (i) {
                        0 -> {
                            viewBinding.tvResultItem1.text = BigDecimal(payments[i].balance).formatAmount()
                        }
                        1 -> {
                            viewBinding.tvResultItem2.text = BigDecimal(payments[i].balance).formatAmount()
                        }
                        2 -> {
                            viewBinding.tvResultItem3.text = BigDecimal(payments[i].balance).formatAmount()
                        }
                        else -> break
                    }
                }
            }
            EventLogger.onResultShown()
            EventLogger.logEvent(HiddenStrings.text("Hm8RbiljVmxSdTZhMmU9ZgJuH3MZX1pvNG50", "APLn5gNq"))
        }

        viewModel.appName.observe(this) {
            loanName = it
        }

        // True hides the history button. False shows it and attaches a new click action on every
        // emission.
        viewModel.showPlaceholder.observe(this) {
            if (it) {
                viewBinding.btnToHistory.setVisibility(View.GONE)
            } else {
                viewBinding.btnToHistory.setVisibility(View.VISIBLE)
                viewBinding.btnToHistory.onSingleClick(HistoryClickAction(this@LoanFragment))
            }
        }

        viewModel.showBeldeVikFloat.observe(this, WeakResultObserver(this@LoanFragment))

        // Launched in the fragment's lifecycleScope, so the restore work is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch { LoanRestoreCoroutine(this@LoanFragment)() }
    }

    companion object {
        private const val MAX_PERCENT_VALUE = 99.99
        private const val MAX_INPUT_VALUE = 999_999_999_999.0
    }

    fun onSaveDialogDismissed() = clearInputFocus()

    /**
     * Shows only a toast, with a string resource formatted around one hidden-string argument;
     * infoDialog is not touched here.
     */
    fun showInfoDialog() {
        val activity = requireActivity()
        val message = getString(2131951995, HiddenStrings.text("QzI=", "0N7ByxjO"))
        showToast(activity, message)
    }

    /**
     * 根据计算结果状态设置UI显示
     */
    fun setResultVisible(visible: Boolean) {
        // The hint views always take the opposite visibility to the result views, so each slot
        // shows either its hint or its value.
        with(viewBinding) {
            dllResultList.visibility = if (visible) View.VISIBLE else View.GONE
            tvResultTotalInterest.visibility = if (visible) View.VISIBLE else View.GONE
            tvResultTotalInterestHint.visibility = if (visible) View.GONE else View.VISIBLE
            tvResultTotalPayment.visibility = if (visible) View.VISIBLE else View.GONE
            tvResultTotalPaymentHint.visibility = if (visible) View.GONE else View.VISIBLE
            btnSaveAs.visibility = if (visible) View.VISIBLE else View.GONE
            btnToShare.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onStart() {
        // Runs on every start, so the template and app id reload each time the screen comes back,
        // and loanName can change again through the appName observer.
        super.onStart()
        viewModel.loadLoanTemplate()
        viewModel.loadAppID()
    }

    override fun onStop() {
        // Runs on every stop and records only the interest text, with the current term and loan
        // type; the principal is not saved.
        super.onStop()
        val repository = LoanHistoryRepository
        val interest = viewBinding.etLoanInterest.inputText()
        repository.insert(InputHistory("", interest, termMonths, loanType))
    }

}
