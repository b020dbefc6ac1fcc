/*
 * Handles focus changes for three screens chosen by kind, each hiding or showing the custom
 * keyboard held by its own binding or view.
 */
package app.date

import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BMIInputDataView
import databinding.FragmentDateFromToBinding
import databinding.FragmentTipBinding

class ViewFocusListener constructor(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // On focus, focus moves on to focusHolder and the keyboard is hidden, so focus
                // does not stay on this field.
                val binding = target as FragmentDateFromToBinding
                if (hasFocus) {
                    binding.focusHolder.requestFocus()
                    binding.keyBoard.hideKeyBoard()
                }
            }

            1 -> {
                target as FragmentTipBinding
                if (hasFocus) {
                    target.keyboard.hideKeyBoard()
                }
            }

            else -> {
                target as BMIInputDataView
                with(target) {
                    if (!hasFocus) {
                        // On losing focus the keyboard is hidden only while etHeightCm is visible;
                        // on gaining focus it is shown for etHeightCm.
                        if (binding.etHeightCm.visibility == View.VISIBLE) {
                            binding.keyboard.hideKeyBoard()
                        }
                    }
                    if (hasFocus) {
                        showKeyboardFor(binding.etHeightCm)
                    }
                }
            }
        }
    }
}
