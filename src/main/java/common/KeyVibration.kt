package common

import android.os.Vibrator

/** Key-press vibration: off unless a vibrator is handed in and it is switched on. */
object KeyVibration {
    /**
     * Off until set.
     */
    var vibrationEnabled = false
    /**
     * Stays null until a vibrator is handed in.
     */
    var vibrator: Vibrator? = null
}
