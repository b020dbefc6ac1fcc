/*
 * The tip tab keeps its four input texts in CaptureController, so they survive the view being
 * rebuilt. The inputs are restored before any listener is attached, and each later edit runs
 * updateDisplay. updateDisplay saves the texts back and fills the four result fields. amountMode
 * and taxMode decide how the tip and tax numbers are read; the mode listeners change them through
 * the setters.
 */
package app.tip.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import views.FragmentBindingDelegate
import app.discount.CaptureController
import app.model.TipShare
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import click.onSingleClick
import helper.InputViewHelper
import util.AppUtils
import utils.formatAmount
import databinding.FragmentTipBinding
import java.math.BigDecimal

/**
 * The tip tab: a bill, a tip and a tax (each as a percent of the bill or as an amount) and the
 * number of people give the tip, the final amount and the shares per person.
 */
class TipFragment : BaseFragment() {
    /**
     * Built from requireView(), so it works only while the view exists.
     */
    val binding by FragmentBindingDelegate { FragmentTipBinding.bind(it.requireView()) }

    /** Percent and amount texts of one tip, so that switching back gives the value typed. */
    val valueCache = HashMap<String, String>()
    /**
     * False means the tip is a percent of the bill; true means it is an amount.
     */
    private var amountMode = false
    /**
     * True means the tax is a percent of the bill; false means it is an amount.
     */
    private var taxMode = true

    override fun getLayoutId(): Int = R.layout.fragment_tip

    override fun initViews() {
        with(binding) {
            // The saved texts are set before the watchers are added at the loop below, so
            // restoring them runs no recalculation; the single updateDisplay at the end of
            // initViews does that.
            billInput.setText(CaptureController.billText)
            tipInput.setText(CaptureController.tipText)
            taxInput.setText(CaptureController.taxText)
            peopleInput.setText(CaptureController.peopleText)
            for (input in listOf(billInput, tipInput, taxInput, peopleInput)) {
                input.keyBoard = keyboard
                // The tip field is skipped here because its listener, set below, also runs
                // AmountFocusListener; a second setOnFocusChangeListener would replace this one
                // anyway.
                if (input !== tipInput) input.setOnFocusChangeListener(InputFocus(keyboard))
                input.addTextChangedListener(Recalculate())
            }
            // Shows the keyboard first, then lets AmountFocusListener act on the same focus
            // change.
            tipInput.setOnFocusChangeListener { v, hasFocus ->
                InputFocus(keyboard).onFocusChange(v, hasFocus)
                AmountFocusListener(this, this@TipFragment).onFocusChange(v, hasFocus)
            }
            keyboard.onKeyOkListener = { keyboard.hideKeyBoard() }
            tipModeGroup.setOnCheckedChangeListener(TipModeChangeListener(this@TipFragment))
            taxModeGroup.setOnCheckedChangeListener(TaxModeChangeListener(this@TipFragment))
            resetView.onSingleClick { ConfirmResetLambda(this@TipFragment)() }
            btnShare.onSingleClick {
                ShareDialog(requireContext(), TipShare(tvTipPerPerson.text.toString(), tvTipAmount.text.toString(),
                    tvFinalAmount.text.toString(), tvPerPerson.text.toString())).show()
            }
        }
        updateDisplay()
    }

    fun setAmountMode(amount: Boolean) {
        amountMode = amount
    }

    fun isAmountMode() = amountMode

    fun setTaxMode(percent: Boolean) {
        taxMode = percent
    }

    fun isTaxMode() = taxMode

    /**
     * Blank or non-numeric text counts as 0.
     */
    private fun number(input: InputView) = InputViewHelper.getText(input).toDoubleOrNull() ?: 0.0

    private fun bill() = number(binding.billInput)

    fun recalculateTip() = updateDisplay()

    fun recalculateTax() = updateDisplay()

    fun prepareInputs() {
        CaptureController.useDefaults = false
    }

    fun startEdit() = prepareInputs()

    /** The tax typed as an amount, as a percent of the bill. */
    fun taxToAmount(amount: Double): String = if (bill() == 0.0) "0" else AppUtils.format(amount / bill() * 100, 2)

    /** The tax typed as a percent of the bill, as an amount. */
    fun amountToTax(percent: Double): String = AppUtils.format(bill() * percent / 100, 2)

    /** The results of the inputs, or none while there is no bill; the inputs are kept. */
    fun updateDisplay() {
        // Edits can arrive after the view is gone, and binding needs the view.
        if (view == null) return
        with(binding) {
            // The texts are saved even when no result can be shown, so a half-filled form comes
            // back as typed.
            CaptureController.billText = billInput.text.toString()
            CaptureController.tipText = tipInput.text.toString()
            CaptureController.taxText = taxInput.text.toString()
            CaptureController.peopleText = peopleInput.text.toString()
            // The reset button shows only once a bill text is present.
            resetView.visibility = if (CaptureController.billText.isEmpty()) View.GONE else View.VISIBLE
            val results = listOf(tvTipAmount, tvTipPerPerson, tvFinalAmount, tvPerPerson)
            val bill = bill()
            // A bill that is zero, negative or unreadable clears all four results.
            if (bill <= 0.0) {
                results.forEach { it.text = "" }
                return
            }
            // With a bill of 80 and a tip of 15, percent mode gives 12; amount mode takes the 15
            // as it is.
            val tip = if (amountMode) number(tipInput) else bill * number(tipInput) / 100
            val tax = if (taxMode) bill * number(taxInput) / 100 else number(taxInput)
            // Fractions are cut off (2.7 becomes 2), and 0 or blank becomes 1, so the shares below
            // never divide by zero.
            val people = number(peopleInput).toInt().coerceAtLeast(1)
            // When the tax counts as included, it is left out of the total. Example: bill 80, tip
            // 12 and tax 8 percent (6.4) give 98.4, or 92 when included; for 2 people that is 49.2
            // or 46 each.
            val total = bill + tip + (if (CaptureController.taxIncluded) 0.0 else tax)
            tvTipAmount.text = money(tip)
            tvTipPerPerson.text = money(tip / people)
            tvFinalAmount.text = money(total)
            tvPerPerson.text = money(total / people)
        }
    }

    /**
     * The BigDecimal holds the double's exact binary value before formatAmount formats it.
     */
    private fun money(value: Double) = BigDecimal(value).formatAmount()

    /** Empties the inputs after a reset. */
    fun clearSettings() {
        // The cache is cleared as well, so a later mode switch cannot bring back a value from
        // before the reset.
        valueCache.clear()
        // Each setText fires the watcher. The call below still makes sure the display is refreshed
        // once all fields are empty.
        with(binding) { listOf(billInput, tipInput, taxInput, peopleInput).forEach { it.setText("") } }
        updateDisplay()
    }

    private class InputFocus(private val keyboard: calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // The cast holds because this listener is attached only to InputView fields.
            if (hasFocus) keyboard.showKeyBoard(v as InputView)
        }
    }

    private inner class Recalculate : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Every edit, whether typed or set from code, recomputes the results.
         */
        override fun afterTextChanged(s: Editable?) = updateDisplay()
    }

    companion object {
        /** Marks a field as typed in percent. */
        fun setInputEnabled(input: InputView, percent: Boolean) {
            // The activated state is the flag for percent input.
            input.isActivated = percent
        }
    }
}
