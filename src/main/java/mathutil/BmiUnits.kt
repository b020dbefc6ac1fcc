package mathutil

import kotlin.math.roundToInt

/** BMI unit helpers: kilograms to pounds, and inches as a whole number. */
object BmiUnits {
    /**
     * One kilogram is about 2.2046226 pounds, so 70 kg gives about 154.32 lb.
     */
    fun convertWeight(kilograms: Double): Double = kilograms * 2.2046226

    fun toWholeInches(inches: Double): Int = inches.roundToInt()
}
