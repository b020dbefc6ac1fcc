package guard

import android.content.Context
import android.content.pm.PackageManager
import kotlin.random.Random

/**
 * The app's signature check: callers compare slices of the signing certificate with the expected
 * text, and a mismatch stops the app through [fail].
 */
object SignatureCheck {
    val random: Random = Random.Default

    /** The first signing certificate of this package, as lowercase hex text. */
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // signatures!! throws NullPointerException when none are returned; only the first
        // certificate is read.
        return info.signatures!![0].toCharsString()
    }

    /**
     * Returns Nothing, so callers can use it where a value is expected.
     */
    fun fail(): Nothing = throw SecurityException("signature check failed")
}
