package calculator.currencyconverter.tipcalculator.unitconverter.view.gpa

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import calculator.currencyconverter.tipcalculator.unitconverter.R

/** A choice of the sort dialog: its title, filled in the theme colour while checked. */
class CustomRadioButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var isChecked = false
        set(value) {
            field = value
            // Both the background and the text colour follow the flag on every assignment.
            setBackgroundResource(if (value) R.color.green_bg else R.color.item_bg1)
            setTextColor(context.getColor(if (value) R.color.white else R.color.text_main))
        }

    init {
        // Assigning here runs the setter, so the unchecked look is applied at construction. A
        // plain initializer would not apply it.
        isChecked = false
    }

    fun setTitle(title: String) {
        text = title
    }
}
