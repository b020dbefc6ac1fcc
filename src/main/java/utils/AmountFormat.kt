package utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** An amount with thousands separators and two decimals, rounded half up. */
fun BigDecimal.formatAmount(): String =
    DecimalFormat("#,##0.00").apply { roundingMode = RoundingMode.HALF_UP }.format(this)

/**
 * Rounds the double's exact binary value, not its shortest printed decimal.
 */
fun Double.formatPayment(): String = BigDecimal(this).formatAmount()
