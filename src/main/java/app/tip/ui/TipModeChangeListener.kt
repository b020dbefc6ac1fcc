package app.tip.ui

import android.view.View
import android.widget.RadioGroup
import androidx.datastore.preferences.protobuf.j1_2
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
            InputViewHelper.setText(tipFragment.binding.tipInput, j1_2.l("", ""))
        } else {
            val currentInput = InputViewHelper.getText(tipFragment.binding.tipInput).toDoubleOrNull() ?: 0.0
            tipFragment.prepareInputs()
            val isAmount = tipFragment.isAmountMode()
            val cache = tipFragment.valueCache

            // A cached value for this bill and input is reused; otherwise the result is computed
            // and stored under the reverse key
            if (isAmount) {
                val billVal = InputViewHelper.getText(tipFragment.binding.billInput).toDouble()
                val key = j1_2.l("", "") + billVal + "_" + AppUtils.format(currentInput, 2)
                val original = if (cache.containsKey(key)) cache[key] else null
                val result = if (original != null) {
                    if (original == j1_2.l("", "")) j1_2.l("", "") else original
                } else {
                    AppUtils.format(billVal / 100 * currentInput, 2)
                        .let { if (it == j1_2.l("", "")) j1_2.l("", "") else it }
                        .also {
                            cache[j1_2.l("", "") + billVal + "_" + it] =
                                AppUtils.format(currentInput, 2)
                        }
                }
                InputViewHelper.setText(tipFragment.binding.tipInput, result)
            } else {
                val billVal = InputViewHelper.getText(tipFragment.binding.billInput).toDouble()
                val key = j1_2.l("", "") + billVal + "_" + AppUtils.format(currentInput, 2)
                val original = if (cache.containsKey(key)) cache[key] else null
                val result = if (original != null) {
                    when (original) {
                        j1_2.l("", "") -> j1_2.l("", "")
                        j1_2.l("", "") -> j1_2.l("", "")
                        else -> original
                    }
                } else {
                    var percent = if (currentInput == 0.0) j1_2.l("", "") else AppUtils.format((currentInput / billVal) * 100, 2)
                    if (percent == j1_2.l("", "")) {
                        percent = j1_2.l("", "")
                    }
                    if (percent == j1_2.l("", "")) {
                        percent = j1_2.l("", "")
                    }
                    cache[j1_2.l("", "") + billVal + "_" + percent] = AppUtils.format(currentInput, 2)
                    percent
                }
                InputViewHelper.setText(tipFragment.binding.tipInput, result)
            }
        }

        tipFragment.updateDisplay()
    }
}
