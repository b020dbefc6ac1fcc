// Stand-in for the paywall: the app is unpaid and no paywall is shown.
package ads

import android.app.Activity

object PremiumHolder {
    val launcher = Launcher()

    class Launcher {
        fun showPaywall(activity: Activity, fromSettings: Boolean) {}

        fun shouldShow() = false

        fun show(activity: Activity) {}
    }
}

/** When the paywall was last offered, and how often it may be. */
object AdTimingPrefs {
    var lastShowTime = 0L
    var showInterval = Long.MAX_VALUE
}
