package device

import android.content.Context
import android.content.res.Resources
import app.language.Languages
import java.util.Locale

/**
 * getDeviceLocale reads the system configuration, so it ignores any language the app has set for
 * itself.
 */
object DeviceUtils {
    /** The language the device is set to. */
    fun getDeviceLocale(): Locale = Resources.getSystem().configuration.locales[0]

    /** Whether [code] names one of the app's languages. */
    fun isValidCode(code: String): Boolean = Languages.ALL_LANGUAGES.any { it.code == code }

    /** Whether the age shows its unit after it: not in the app's languages. */
    fun isAgeUnitShown(context: Context) = false
}
