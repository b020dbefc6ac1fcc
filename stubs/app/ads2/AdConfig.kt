// Stand-in for the ad configuration: it is always ready, with the defaults; a load calls back at once.
package app.ads2

import android.app.Activity
import android.content.Context
import billing.BillingState

object AdConfig {
    fun runWhenReady(activity: Activity, block: () -> Unit) = block()

    fun load(activity: Activity, onLoaded: () -> Unit) = onLoaded()

    fun canShowAd(context: Context) = !BillingState.isSubscribed(context)

    fun canShow(context: Context) = canShowAd(context)
}

/** Whether ads are switched on at all: off here. */
object AdSettings {
    fun isAdEnabled() = false
}
