// Stand-in for the ad configuration: it is always ready, with the defaults.
package app.ads2

import android.app.Activity

object AdConfig {
    fun runWhenReady(activity: Activity, block: () -> Unit) = block()
}
