// Stand-in for the in-app update service: it never has an update, so every request hears null.
package updater

import android.app.Application
import android.content.Context
import android.util.Log
import updatecore.UpdateInfo

object UpdateSdk {
    val listeners: MutableList<DownloadListener> = ArrayList()
    var application: Application? = null

    fun requestUpdateInfo(listener: UpdateInfoListener) = listener.onUpdateInfo(null)

    fun getClient(context: Context): UpdateClient? = null

    fun logError(tag: String, t: Throwable) {
        Log.w(tag, t)
    }

    interface UpdateClient {
        fun completeUpdate()
    }
}

/** Starts a download the service offers; 1 when one started. */
class UpdateManager {
    fun startUpdate(context: Context, info: UpdateInfo): Int = 0
}

fun interface UpdateInfoListener {
    fun onUpdateInfo(info: UpdateInfo?)
}

interface DownloadListener {
    fun onDownloaded()
    fun onDownloading()
    fun onCanceled()
    fun onFailed()
}
