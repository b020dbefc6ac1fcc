package util

import android.view.View
import click.onSingleClick
import java.math.BigDecimal
import java.math.RoundingMode

/** List helpers of the key tables, and the number texts of the converters. */
object AppUtils {
    /**
     * The library function is named in full because the bare name would resolve to this member and
     * call itself.
     */
    fun <T> arrayListOf(vararg items: T): ArrayList<T> = kotlin.collections.arrayListOf(*items)

    /**
     * The elements are copied into a new list, so later changes to the array do not show through.
     */
    fun <T> toArrayList(items: Array<T>): ArrayList<T> = items.toCollection(ArrayList())

    /** A number as a row shows it: at most ten decimals, no trailing zeros. */
    fun formatNumber(value: String): String =
        BigDecimal(value.replace(",", "")).setScale(10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /**
     * BigDecimal(Double) keeps the exact binary value, so 0.1 becomes 0.1000000000000000055…,
     * which ten-decimal rounding brings back to 0.1. NaN or an infinite value throws
     * NumberFormatException.
     */
    fun formatNumber(value: Double): String = formatNumber(BigDecimal(value).toPlainString())

    /** A click listener that hands over the view with its own type. */
    fun <T : View> setOnClick(view: T, action: (T) -> Unit) = view.onSingleClick { action(view) }

    /** [value] with [digits] decimals, rounded half up, without trailing zeros. */
    fun format(value: Double, digits: Int): String =
        BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** A money amount: two decimals, rounded half up. */
    fun formatPrice(value: BigDecimal): String = value.setScale(2, RoundingMode.HALF_UP).toPlainString()
}
