package calculator.currencyconverter.tipcalculator.unitconverter.view.calc

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The expression line: typed on the app's keypad only (no soft keyboard); [mStart] and [mEnd]
 * follow the selection.
 */
class CalProcessEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var mStart = 0
    var mEnd = 0

    init {
        // The field still takes focus and shows its cursor, but the system keyboard never opens.
        showSoftInputOnFocus = false
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Updated on every selection change, including those made in code.
        mStart = selStart
        mEnd = selEnd
    }
}
