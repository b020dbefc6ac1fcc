// Stand-in for the interstitial-ad manager: no ad ever loads, so there is nothing to show.
package app.ads2

import android.app.Activity

class AdManager {
    fun isReady() = false

    fun isLoaded() = false

    fun show(activity: Activity) {}

    companion object {
        val instance = AdManager()
    }
}

/** The interstitials the calculator's history and the return to the home tab offer. */
object AdsHolder {
    val interstitial = AdManager.instance
    val adsController = AdManager.instance
}
