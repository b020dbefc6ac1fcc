package app.tip.ui

import android.view.View
import android.widget.RadioGroup
import strings.HiddenStrings
import helper.InputViewHelper
import calculator.currencyconverter.tipcalculator.unitconverter.R

class TaxModeChangeListener(
    private val tipFragment: TipFragment,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        tipFragment.setTaxMode(checkedId == R.id.radio_tax_p)
        tipFragment.binding.taxPercentView.setVisibility(
            if (tipFragment.isTaxMode()) View.VISIBLE else View.GONE
        )
        TipFragment.setInputEnabled(tipFragment.binding.taxInput, tipFragment.isTaxMode())
        if (tipFragment.binding.taxInput.isFocused) {
            tipFragment.recalculateTax()
        }

        if ((InputViewHelper.getText(tipFragment.binding.billInput).toDoubleOrNull() ?: 0.0) == 0.0
            || InputViewHelper.isEmpty(tipFragment.binding.taxInput)) {
            InputViewHelper.setText(tipFragment.binding.taxInput, HiddenStrings.text("", ""))
        } else {
            tipFragment.startEdit()
            try {
                if (tipFragment.isTaxMode()) {
                    InputViewHelper.setText(
                        tipFragment.binding.taxInput,
                        tipFragment.taxToAmount(InputViewHelper.getText(tipFragment.binding.taxInput).toDouble())
                    )
                } else {
                    InputViewHelper.setText(
                        tipFragment.binding.taxInput,
                        tipFragment.amountToTax(InputViewHelper.getText(tipFragment.binding.taxInput).toDoubleOrNull() ?: 0.0)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        tipFragment.updateDisplay()
    }
}
