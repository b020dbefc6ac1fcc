package events

import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BMIInputDataView
import databinding.BmiInputBinding

/** Kind 4: the BMI age field (keyboard on focus, checked on blur); kind 3: the feet field's box. */
class ViewEventListener(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            // For kind 4, target must be a BMIInputDataView; any other kind casts it to
            // BmiInputBinding, so a wrong pairing throws ClassCastException.
            4 -> with(target as BMIInputDataView) {
                if (hasFocus) showKeyboardFor(binding.etAge) else validateAge()
            }
            else -> (target as BmiInputBinding).heightClFt.setBackgroundResource(
                if (hasFocus) R.drawable.bg_card_2c_r12_focus else R.drawable.bg_card_2c_r12,
            )
        }
    }
}
