/*
 * Draws a gauge in which each range in rangeList is a coloured arc on a square oval sized from the
 * view's width, and a needle from the oval's centre points at the current value. setRealTimeValue
 * animates the needle through setRealTimeValueNoAnim, which clamps the value and redraws.
 * finishAnimation makes a running animation land on its target at once. Set minValue and maxValue
 * before any value arrives, because clamping and the needle angle both use them.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.view.bmi

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.model.CircleRangeBean
import java.util.Timer
import kotlin.math.cos
import kotlin.math.sin

/** The BMI gauge: a half circle of the category ranges with a pointer at the value. */
class CircleRangeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Arcs are drawn in list order with each bean's own start and sweep in degrees, so a later
     * range paints over an earlier one where they overlap.
     */
    var rangeList: List<CircleRangeBean> = emptyList()
    /**
     * minValue must not exceed maxValue, or coerceIn throws on every value set.
     */
    var minValue = 0f
    var maxValue = 1f
    var timer: Timer? = null
    var valueAnimator: ValueAnimator? = null
    private var value = 0f
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; strokeWidth = 6f }
    private val oval = RectF()

    /**
     * The animation always starts at minValue, not at the needle's current spot, so each new value
     * sweeps up from the bottom of the scale.
     */
    fun setRealTimeValue(value: Float) {
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofFloat(minValue, value.coerceIn(minValue, maxValue)).apply {
            addUpdateListener { setRealTimeValueNoAnim(it.animatedValue as Float) }
            start()
        }
    }

    fun setRealTimeValueNoAnim(value: Float) {
        this.value = value.coerceIn(minValue, maxValue)
        invalidate()
    }

    fun finishAnimation() {
        valueAnimator?.end()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is a twelfth of the width, so a width of 600 gives 50.
        val stroke = width / 12f
        arcPaint.strokeWidth = stroke
        // The oval uses the width on both axes: a width of 600 gives the square 50,50 to 550,550.
        oval.set(stroke, stroke, width - stroke, width - stroke)
        rangeList.forEach {
            arcPaint.color = it.fillColor
            canvas.drawArc(oval, it.startAngle, it.sweepAngle, false, arcPaint)
        }
        // Skipping this case avoids dividing by zero when the range is empty.
        if (maxValue > minValue) {
            // Maps minValue to 180° (pointing left) and maxValue to 360° (pointing right), passing
            // upward through 270° because canvas y grows downward. With min 0, max 40 and value 10
            // the angle is 225°, up and to the left.
            val angle = Math.toRadians(180.0 + 180.0 * (value - minValue) / (maxValue - minValue))
            // The needle ends one stroke inside the radius: a width of 600 gives a radius of 250
            // and a needle of 200.
            val r = oval.width() / 2 - stroke
            canvas.drawLine(oval.centerX(), oval.centerY(), oval.centerX() + (r * cos(angle)).toFloat(), oval.centerY() + (r * sin(angle)).toFloat(), pointerPaint)
        }
    }
}

/** The box of a height field with its unit. */
class EditTextContainer(context: Context, attrs: AttributeSet?) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs)
