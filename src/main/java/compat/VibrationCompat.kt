/*
 * Builds a 50 ms one-shot vibration at the default amplitude.
 */
package compat

import android.os.VibrationEffect

object VibrationCompat {
    /** A short tap. */
    fun effect(): VibrationEffect = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
}
