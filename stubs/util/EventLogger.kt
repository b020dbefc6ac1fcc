// Stand-in for the analytics and event-logging services: events go to the debug log only.
package util

import android.util.Log

/**
 * Every call only writes a debug log line through log; flush does nothing.
 */
class EventLogger {
    companion object {
        val isNewUser = false

        fun log(event: String) {
            Log.d("EventLogger", event)
        }

        fun logEvent(event: String) = log(event)
        fun logInfo(event: String) = log(event)
        fun flush() {}
        fun track(event: String) = log(event)
        fun onCalculate() = log("calculate")
        fun recordUse(tool: Int, value: String) = log("use $tool $value")

        fun onFeedbackClick() = log("feedback")

        fun onResultShown() = log("result")

        fun logClickEvent(event: String) = log(event)

        fun logEventWithValue(event: String, value: String) = log("$event $value")

        fun logFeedbackClick() = onFeedbackClick()

        fun logPopupEvent(event: String) = log(event)

        fun logToolEvent(event: String) = log(event)

        fun logToolUserEvent(event: String) = log(event)
    }
}
