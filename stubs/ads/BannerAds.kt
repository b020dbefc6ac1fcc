// Stand-in for the banner-ad SDK: no banner is ever loaded, so there is nothing to release.
package ads

import android.app.Activity

class BannerAds {
    fun release(activity: Activity) {}

    companion object {
        val instance = BannerAds()
    }
}

object BannerConfig {
    const val modeKey = "banner_mode"
    const val modeDefault = ""
}
