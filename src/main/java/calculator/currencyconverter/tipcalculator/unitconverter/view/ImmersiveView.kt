/*
 * Takes the status bar's top inset from the window insets as its height, and the width its parent
 * offers.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A spacer as tall as the status bar, for screens drawn under it. */
class ImmersiveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Zero until the first insets arrive, so the view starts with no height.
     */
    private var statusBarHeight = 0

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            requestLayout()
            // The insets are returned unconsumed, so other views still get them.
            insets
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)
    }
}
