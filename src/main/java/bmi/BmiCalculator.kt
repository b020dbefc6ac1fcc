package bmi

import app.discount.UnitSettings
import app.model.BmiReading
import java.math.BigDecimal
import java.math.MathContext

/** BMI = kg / m², with pounds and inches converted; and the gauge's angles. */
object BmiCalculator {
    /**
     * Returns the object itself; nothing is deferred.
     */
    val instance = lazy { this }

    /** Works out the BMI of [args] and the values the result view shows with it. */
    fun update(calculator: BmiCalculator, args: BmiReading) {
        // When UnitSettings.precision is 0 the weight is in pounds, at 0.45359237 kg each: 150 lb
        // gives 68.04 kg.
        val kilograms = if (UnitSettings.precision == 0) args.weight * 0.45359237 else args.weight
        // When unitSystem is 3 the height is in inches, at 2.54 cm each, and the centimetres are
        // then divided by 100: 70 in gives 1.778 m.
        val metres = (if (UnitSettings.unitSystem == 3) args.height * 2.54 else args.height) / 100
        // 68.04 / 1.778² = 68.04 / 3.1613 ≈ 21.52.
        val bmi = kilograms / (metres * metres)
        // Kept to four significant digits: 21.5233 becomes 21.52.
        args.bmi = BigDecimal(bmi).round(MathContext(4)).toFloat()
        args.shownHeight = args.height
        args.weightUnitText = if (UnitSettings.precision == 0) "lb" else "kg"
        args.gaugeStart = 10f
        args.gaugeEnd = 50f
        // The category is taken from the unrounded value, not the stored one.
        args.categoryKey = getCategory(bmi)
    }

    /**
     * Each bound belongs to the next class up: 18.5 is normal, 25 is overweight and 40 is
     * obese_class_iii.
     */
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
    fun getStandardKey(args: BmiReading): String = if (args.age > 20) "adult" else if (args.gender == "female") "girls" else "boys"

    /** The arc of the span from [start] to [end] on the 180° gauge spanning [total]. */
    fun calcSweepAngle(end: String, start: String, total: BigDecimal, exclusive: Boolean): Float =
        BigDecimal(end).subtract(BigDecimal(start)).divide(total, MathContext.DECIMAL64).toFloat() * 180f
}
