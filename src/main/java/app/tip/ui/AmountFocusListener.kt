package app.tip.ui

import android.view.View
import strings.HiddenStrings
import util.EventLogger
import databinding.FragmentTipBinding
import app.dispatch.FocusRunnable
import helper.InputViewHelper
import logging.Logger
import toast.ToastUtil
import calculator.currencyconverter.tipcalculator.unitconverter.R

class AmountFocusListener(
    private val formBinding: FragmentTipBinding,
    private val tipFragment: TipFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        Logger.log(HiddenStrings.text("", ""))
        val amountInput = formBinding.tipInput
        if (hasFocus) {
            val billInput = formBinding.billInput
            if (InputViewHelper.isEmpty(billInput)) {
                ToastUtil.show(tipFragment.requireActivity(), tipFragment.getString(2131952273))
                billInput.requestFocus()
                billInput.postDelayed(FocusRunnable(7, tipFragment, formBinding), 300L)
            } else {
                // Clear the input unless it is already marked as not holding the default value
                if (tipFragment.binding.tipInput.getTag(R.id.is_default_value) != false) {
                    amountInput.setText("")
                    tipFragment.binding.tipInput.setTag(R.id.is_default_value, false)
                }
                tipFragment.recalculateTip()
                tipFragment.prepareInputs()
                val billAmount = InputViewHelper.getText(tipFragment.binding.billInput).toDoubleOrNull() ?: 0.0
                val oldBill = billAmount - 0.01
                EventLogger.log(formBinding.tipLabel.text.toString() + oldBill)
            }
        } else {
            if (InputViewHelper.isEmpty(amountInput)) {
                Logger.log(HiddenStrings.text("", ""))
                InputViewHelper.setText(amountInput, HiddenStrings.text("", ""))
            }
        }
    }
}
