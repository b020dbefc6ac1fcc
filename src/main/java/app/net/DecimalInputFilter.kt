package app.net

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a number field within [max] and [decimalDigits] decimals: an edit that would pass either
 * is refused, and [onTooBig] or [onTooManyDecimals] is told (only when [notify] is set).
 */
class DecimalInputFilter(
    private val max: Double = Double.MAX_VALUE,
    private val decimalDigits: Int,
    private val notify: Boolean = false,
    private val onTooBig: () -> Unit = {},
    private val onTooManyDecimals: () -> Unit = {},
) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // This is the field's text as it would read after the edit.
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // Clearing the whole field is always allowed. Returning null keeps the edit, and returning
        // "" drops it.
        if (result.isEmpty()) return null
        val decimals = result.substringAfter('.', "")
        // With decimalDigits 2, "12.345" is refused.
        if (result.contains('.') && decimals.length > decimalDigits) {
            if (notify) onTooManyDecimals()
            return ""
        }
        // Text that is not a number, such as a lone ".", is refused. "1." parses as 1.0 and is
        // kept.
        val value = result.toDoubleOrNull() ?: return ""
        if (value > max) {
            if (notify) onTooBig()
            return ""
        }
        return null
    }
}
