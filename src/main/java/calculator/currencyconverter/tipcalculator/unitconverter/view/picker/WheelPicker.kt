/*
 * Both setters apply one typeface to the picker's entry views, so selected and normal entries end
 * up with whichever face was set last.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.view.picker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.NumberPicker
import android.widget.TextView

/** The settings' wheel: a number picker whose entries take the given typefaces. */
class WheelPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {
    fun setContentSelectedTextTypeface(typeface: Typeface) = applyTypeface(typeface)

    fun setContentNormalTextTypeface(typeface: Typeface) = applyTypeface(typeface)

    private fun applyTypeface(typeface: Typeface) {
        // Only direct TextView children are reached; nested views keep their typeface.
        for (i in 0 until childCount) (getChildAt(i) as? TextView)?.typeface = typeface
    }
}
