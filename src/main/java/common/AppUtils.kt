package common

import android.view.View
import numbers.NumberRounding

/** BMI view helpers: a rounded number, and a tap on the content that puts the inputs away. */
object AppUtils {
    /**
     * NumberRounding takes the decimals first, hence the swapped order.
     */
    fun formatDecimals(value: Double, decimals: Int): String = NumberRounding.roundToString(decimals, value)

    /**
     * This replaces any click listener already on the view.
     */
    fun addDismissListener(view: View, onDismiss: () -> Unit) = view.setOnClickListener { onDismiss() }
}
