// Stand-in for the interstitial-ad manager: no ad ever loads, so there is nothing to show.
package app.ads2

import android.app.Activity

class AdManager {
    fun isReady() = false

    fun show(activity: Activity) {}

    companion object {
        val instance = AdManager()
    }
}

/** The interstitial the calculator's history offers. */
object AdsHolder {
    val interstitial = AdManager.instance
}
