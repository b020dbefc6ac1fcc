// Stand-in for the ad placement rules: no ad is ever ready, so none is shown.
package util

import android.app.Activity

object AdGate {
    var showAdOnBack = false
    var countBackPress = false
    var sessionKey = ""
    var onAdClosed: (() -> Unit)? = null

    fun tryShowAd(activity: Activity, place: Int) = false
}

/** Whether the consent form must be asked for: not here. */
object ConsentConfig {
    val required = false
}
