package il

import android.content.Context

/** Whether the age shows its unit after it: not in the app's languages. */
object DeviceUtils {
    fun isAgeUnitShown(context: Context) = false
}
