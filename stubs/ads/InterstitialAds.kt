// Stand-in for the cached interstitials: none is ever loaded.
package ads

import android.app.Activity

object InterstitialAds {
    val cache = Cache()

    class Cache {
        var first: Interstitial? = null
        var second: Interstitial? = null
        var host: Activity? = null
    }

    class Interstitial {
        var listener: Any? = null

        fun destroy(activity: Activity) {}
    }
}

/** The two interstitial slots the AI helper offers on entry and exit: never loaded. */
object PrimaryInterstitial {
    fun isLoaded() = false
    fun show(activity: Activity) {}
}

object SecondaryInterstitial {
    fun isLoaded() = false
    fun show(activity: Activity) {}
}

/** What a rewarded ad tells its screen. */
interface AdEventListener {
    fun onAdLoaded(context: android.content.Context)
    fun onAdFailed(message: String?)
    fun onAdClosed()
}
