package common

import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode

/** BMI view helpers: a rounded number, and a tap on the content that puts the inputs away. */
object AppUtils {
    fun formatDecimals(value: Double, decimals: Int): String =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toPlainString()

    fun addDismissListener(view: View, onDismiss: () -> Unit) = view.setOnClickListener { onDismiss() }
}
