// Stand-in for the consent SDK: consent is not required, so no form is ever loaded.
package consent

import android.app.Activity
import android.content.Context

class ConsentManager {
    var form: ConsentForm? = null
    var listener: FormListener? = null
    var host: Activity? = null
    var callback: ConsentListener? = null

    interface ConsentForm {
        fun show(activity: Activity, listener: FormDismissListener)
    }

    /** Hears whether the form could be shown. */
    interface FormListener {
        fun onShow()

        fun onFail()
    }

    companion object {
        var instance: ConsentManager? = null

        @JvmName("obtain")
        fun getInstance(): ConsentManager = instance ?: ConsentManager().also { instance = it }
    }
}

/** Hears the form's life: paused, cleared, shown and dismissed. */
interface ConsentListener {
    fun onPaused()

    fun onCleared()

    fun onShown()

    fun onDismissed()
}

class FormDismissListener(val manager: ConsentManager, val context: Context)
