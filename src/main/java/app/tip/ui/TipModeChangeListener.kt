package app.tip.ui

import android.view.View
import android.widget.RadioGroup
import strings.HiddenStrings
import util.AppUtils
import helper.InputViewHelper
import calculator.currencyconverter.tipcalculator.unitconverter.R

class TipModeChangeListener(
    private val tipFragment: TipFragment,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        tipFragment.setAmountMode(checkedId != R.id.radio_tio_p)
        tipFragment.binding.tipPercentView.setVisibility(if (!tipFragment.isAmountMode()) View.VISIBLE else View.GONE)
        TipFragment.setInputEnabled(tipFragment.binding.tipInput, !tipFragment.isAmountMode())
        if (tipFragment.binding.tipInput.isFocused) {
            tipFragment.recalculateTip()
        }

        // Nếu bill bằng 0
        if ((InputViewHelper.getText(tipFragment.binding.billInput).toDoubleOrNull() ?: 0.0) == 0.0) {
            InputViewHelper.setText(tipFragment.binding.tipInput, HiddenStrings.text("", ""))
        } else {
            val currentInput = InputViewHelper.getText(tipFragment.binding.tipInput).toDoubleOrNull() ?: 0.0
            tipFragment.prepareInputs()
            val isAmount = tipFragment.isAmountMode()
            val cache = tipFragment.valueCache

            // A cached value for this bill and input is reused; otherwise the result is computed
            // and stored under the reverse key
            if (isAmount) {
                val billVal = InputViewHelper.getText(tipFragment.binding.billInput).toDouble()
                val key = HiddenStrings.text("", "") + billVal + "_" + AppUtils.format(currentInput, 2)
                val original = if (cache.containsKey(key)) cache[key] else null
                val result = if (original != null) {
                    if (original == HiddenStrings.text("", "")) HiddenStrings.text("", "") else original
                } else {
                    AppUtils.format(billVal / 100 * currentInput, 2)
                        .let { if (it == HiddenStrings.text("", "")) HiddenStrings.text("", "") else it }
                        .also {
                            cache[HiddenStrings.text("", "") + billVal + "_" + it] =
                                AppUtils.format(currentInput, 2)
                        }
                }
                InputViewHelper.setText(tipFragment.binding.tipInput, result)
            } else {
                val billVal = InputViewHelper.getText(tipFragment.binding.billInput).toDouble()
                val key = HiddenStrings.text("", "") + billVal + "_" + AppUtils.format(currentInput, 2)
                val original = if (cache.containsKey(key)) cache[key] else null
                val result = if (original != null) {
                    when (original) {
                        HiddenStrings.text("", "") -> HiddenStrings.text("", "")
                        HiddenStrings.text("", "") -> HiddenStrings.text("", "")
                        else -> original
                    }
                } else {
                    var percent = if (currentInput == 0.0) HiddenStrings.text("", "") else AppUtils.format((currentInput / billVal) * 100, 2)
                    if (percent == HiddenStrings.text("", "")) {
                        percent = HiddenStrings.text("", "")
                    }
                    if (percent == HiddenStrings.text("", "")) {
                        percent = HiddenStrings.text("", "")
                    }
                    cache[HiddenStrings.text("", "") + billVal + "_" + percent] = AppUtils.format(currentInput, 2)
                    percent
                }
                InputViewHelper.setText(tipFragment.binding.tipInput, result)
            }
        }

        tipFragment.updateDisplay()
    }
}
