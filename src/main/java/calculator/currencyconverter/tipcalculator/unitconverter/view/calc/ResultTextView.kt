package calculator.currencyconverter.tipcalculator.unitconverter.view.calc

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The result line under the expression. */
class ResultTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
