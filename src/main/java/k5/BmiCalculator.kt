package k5

import app.discount.UnitSettings
import app.model.RenderOptions
import java.math.BigDecimal
import java.math.MathContext

/** BMI = kg / m², with pounds and inches converted; and the gauge's angles. */
object BmiCalculator {
    val instance = lazy { this }

    /** Works out the BMI of [args] and the values the result view shows with it. */
    fun update(calculator: BmiCalculator, args: RenderOptions) {
        val kilograms = if (UnitSettings.precision == 0) args.offset * 0.45359237 else args.offset
        val metres = (if (UnitSettings.unitSystem == 3) args.rotation * 2.54 else args.rotation) / 100
        val bmi = kilograms / (metres * metres)
        args.lineSpacing = BigDecimal(bmi).round(MathContext(4)).toFloat()
        args.scale = args.rotation
        args.suffix = if (UnitSettings.precision == 0) "lb" else "kg"
        args.marginBottom = 10f
        args.elevation = 50f
        args.hint = getCategory(bmi)
    }

    private fun getCategory(bmi: Double) = when {
        bmi < 16 -> "very_severely_underweight"
        bmi < 17 -> "severely_underweight"
        bmi < 18.5 -> "underweight"
        bmi < 25 -> "normal"
        bmi < 30 -> "overweight"
        bmi < 35 -> "obese_class_i"
        bmi < 40 -> "obese_class_ii"
        else -> "obese_class_iii"
    }

    /** The table the reading is judged by: the adults' one, or the one of the child's gender. */
    fun getStandardKey(args: RenderOptions): String = if (args.weight > 20) "adult" else if (args.title == "female") "girls" else "boys"

    /** The arc of the span from [start] to [end] on the 180° gauge spanning [total]. */
    fun calcSweepAngle(end: String, start: String, total: BigDecimal, exclusive: Boolean): Float =
        BigDecimal(end).subtract(BigDecimal(start)).divide(total, MathContext.DECIMAL64).toFloat() * 180f
}
