// Stand-in for the consent SDK: consent is not required, so no form is ever loaded.
package consent

import android.app.Activity
import android.content.Context

class ConsentManager {
    var form: ConsentForm? = null
    var listener: ConsentListener? = null

    interface ConsentForm {
        fun show(activity: Activity, listener: FormDismissListener)
    }

    companion object {
        private val instance = ConsentManager()

        fun getInstance(): ConsentManager = instance
    }
}

interface ConsentListener {
    fun onShow()

    fun onFail()
}

class FormDismissListener(val manager: ConsentManager, val context: Context)
