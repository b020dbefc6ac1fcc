package keyboard

import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.SimpleKeyboardView

/** A long press on delete clears the whole expression. */
class DeleteLongClickListener(private val keyboard: SimpleKeyboardView) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        keyboard.clearAll()
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}

/** "=" of the small keypad. */
class ResultListener(private val keyboard: SimpleKeyboardView) : (View) -> Unit {
    override fun invoke(view: View) = keyboard.calculate()
}
