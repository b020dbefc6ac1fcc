package app.net

import consent.ConsentListener
import consent.ConsentManager

object ConsentState {

    var paused = false
    var visible = false
    var dismissCallback: (() -> Unit)? = null
    val callbacks =
        object :
            ConsentListener {
            override fun onPaused() {
                paused = true
            }

            override fun onCleared() {
                ConsentManager.getInstance().apply {
                    host = null
                    listener = null
                    callback = null
                }
                ConsentManager.instance = null
            }

            override fun onShown() {
                visible = true
            }

            override fun onDismissed() {
                paused = false
                ConsentManager.getInstance().apply {
                    host = null
                    listener = null
                    callback = null
                }
                ConsentManager.instance = null
                visible = false
                dismissCallback?.invoke()
            }
        }

}
