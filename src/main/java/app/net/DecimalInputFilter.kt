package app.net

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit that would make the number larger than [max] ([onTooBig]) or give it more than
 * [decimalDigits] decimals ([onTooManyDecimals]); [allowEmpty] lets the field be emptied.
 */
class DecimalInputFilter(
    private val max: Double = Double.MAX_VALUE,
    private val decimalDigits: Int,
    private val allowEmpty: Boolean = true,
    private val onTooBig: () -> Unit = {},
    private val onTooManyDecimals: () -> Unit = {},
) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = (dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)).replace(",", "")
        if (result.isEmpty()) return if (allowEmpty) null else ""
        val point = result.indexOf('.')
        if (point >= 0 && result.length - point - 1 > decimalDigits) {
            onTooManyDecimals()
            return ""
        }
        val value = result.toDoubleOrNull() ?: return if (result == ".") null else ""
        if (value > max) {
            onTooBig()
            return ""
        }
        return null
    }
}
