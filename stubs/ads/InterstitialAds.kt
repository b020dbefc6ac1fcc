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
