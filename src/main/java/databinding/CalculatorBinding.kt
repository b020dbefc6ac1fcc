/*
 * Binds the calculator screen's keypad, its history and chat buttons, and the notice dot, by id at
 * bind time.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.CalculatorKeyboardView

/**
 * A missing id makes construction throw, because each field is non-null.
 */
class CalculatorBinding(private val root: View) : ViewBinding {
    val keyboardView: CalculatorKeyboardView = root.findViewById(R.id.keyboard_view)
    val btnToHistory: View = root.findViewById(R.id.btn_to_history)
    val btnToAi: View = root.findViewById(R.id.btn_to_ai)
    val ivRedNotify: View = root.findViewById(R.id.iv_red_notify)
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = CalculatorBinding(view)
    }
}
