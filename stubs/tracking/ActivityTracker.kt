// Stand-in for the activity tracking of the analytics SDK: it follows no activity.
package tracking

import android.app.Activity

object ActivityTracker {
    val currentActivity: Activity? = null
}
