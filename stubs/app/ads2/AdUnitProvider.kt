// Stand-in for the rewarded-ad SDK: the ad "loads" at once and reports itself watched, so the
// reward runs, then closes.
package app.ads2

import android.app.Activity
import ads.AdEventListener

class AdUnitProvider {
    /** No ad is ever cached. */
    val rewardedAd: Any? = null

    fun init(activity: Activity) {
        listener?.onAdLoaded(activity)
    }

    fun showAd(activity: Activity) {
        onLoadedAction?.invoke()
        listener?.onAdClosed()
    }

    companion object {
        val instance = AdUnitProvider()
        var listener: AdEventListener? = null
        var onLoadedAction: (() -> Unit)? = null
    }
}

/** Whether an ad screen is up (a photo pick counts, so no ad follows it). */
object DefaultAdUnitProvider {
    var adShowing = false
}
