/*
 * Exposes the device SDK level through a nested holder whose field is computed once when the
 * holder initializes, so non-Android runtimes get null.
 */
package buildinfo

import platform.BasePlatform

class BuildInfo : BasePlatform() {

    object SdkIntHolder {
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
        @JvmField
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")

            // A value that is not an Int becomes null through the safe cast rather than throwing.
            sdkIntField.get(null) as? Int
        } catch (ignored: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
