package hint

import android.app.Activity
import toast.showToast
import util.EventLogger

/** An input over its limit: the event is logged and [message] shown. */
object LimitHint {
    /**
     * detail only goes to the log; message is what the user sees.
     */
    fun show(event: String, key: String, message: String, activity: Activity, detail: String) {
        EventLogger.logEventWithValue(event, detail)
        showToast(activity, message)
    }
}
