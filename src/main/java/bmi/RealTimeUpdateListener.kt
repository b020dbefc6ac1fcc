/*
 * Shows the BMI text following a running animator's value.
 */
package bmi

import android.animation.ValueAnimator
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BmiResultView

/** The BMI value counts up with the gauge. */
class RealTimeUpdateListener(private val view: BmiResultView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a float animator; a value of 23.46f shows as "23.5".
        view.binding.bmiValueTv.text = BmiValues.formatValue(animation.animatedValue as Float)
    }
}
