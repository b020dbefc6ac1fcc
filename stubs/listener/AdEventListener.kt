// Stand-in for the native-ad SDK's listener interface.
package listener

import android.content.Context

interface AdEventListener {
    fun onAdReady(context: Context)
    fun onAdFailed(error: String)
}
