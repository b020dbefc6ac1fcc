// Stand-in for the home list's native-ad loader: no ad ever loads, so a load reports a failure.
package ads

import android.content.Context
import android.view.ViewGroup
import listener.AdEventListener

class NativeAdLoader {
    var adListener: AdEventListener? = null

    fun isReady() = false

    fun show(context: Context, container: ViewGroup) {}

    fun getTag() = "home"

    fun load(context: Context) {
        adListener?.onAdFailed("no fill")
    }

    companion object {
        val instance = NativeAdLoader()
    }
}
