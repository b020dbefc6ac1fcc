package app.date

import android.view.View

import calculator.currencyconverter.tipcalculator.unitconverter.R

import databinding.BmiInputBinding

/**
 * type 0 expects target to be a DateDurationFragment and any other type a BmiInputBinding; a
 * mismatched pair throws ClassCastException on the first focus change.
 */
class DatePickerFocusListener(val target: Any, val type: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val fragment = target as DateDurationFragment
                if (hasFocus) {
                    // Only gaining focus opens the picker, and always for the end date.
                    fragment.showDatePicker(false)
                }
            }

            else -> {
                val binding = target as BmiInputBinding
                val focusBgRes = if (hasFocus) {
                    R.drawable.bg_card_2c_r12_focus
                } else {
                    R.drawable.bg_card_2c_r12
                }

                binding.heightClIn.setBackgroundResource(focusBgRes)
            }
        }

    }
}
