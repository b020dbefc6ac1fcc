package bmi

import java.math.BigDecimal
import java.math.RoundingMode

/** BMI result helpers: the value as shown, and two ends as a list. */
object BmiValues {
    /**
     * The float goes through toString, so its short decimal form is rounded and not its binary
     * value: 21.05f gives "21.1".
     */
    fun formatValue(value: Float): String = BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toPlainString()

    fun arrayToList(values: Array<String>): List<String> = values.toList()
}
