// Stand-in for the interstitial-ad SDK: no ad ever fills, so an interstitial's callback runs at once.
package ads

import android.app.Activity
import android.util.Log

object AdManager {
    fun getInstance() = this

    fun recordError(e: Throwable) {
        Log.w("AdManager", e)
    }

    fun showInterstitial(activity: Activity, onClosed: () -> Unit = {}) = onClosed()
}
