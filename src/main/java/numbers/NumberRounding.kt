package numbers

import java.math.BigDecimal
import java.math.RoundingMode

/** A BMI input's text: the value rounded half up to at most [decimals] places. */
object NumberRounding {
    /**
     * Going through toString rounds the double's shortest decimal form, so 2.675 at two places
     * gives "2.68". toPlainString keeps 100 from becoming "1E+2". NaN or infinity throws
     * NumberFormatException.
     */
    fun formatNumber(decimals: Int, value: Number): String =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** The value with exactly [decimals] places. */
    fun roundToString(decimals: Int, value: Double): String =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
}
