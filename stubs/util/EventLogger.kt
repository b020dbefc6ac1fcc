// Stand-in for the analytics and event-logging services: events go to the debug log only.
package util

import android.util.Log

object EventLogger {
    fun log(event: String) {
        Log.d("EventLogger", event)
    }
}
