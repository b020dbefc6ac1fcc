// Stand-in for the analytics and event-logging services: events go to the debug log only.
package util

import android.util.Log

object EventLogger {
    fun log(event: String) {
        Log.d("EventLogger", event)
    }

    fun logEvent(event: String) = log(event)

    fun onFeedbackClick() = log("feedback")

    fun onResultShown() = log("result")
}
