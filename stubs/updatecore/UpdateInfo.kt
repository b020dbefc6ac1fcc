// Stand-in for the in-app update service's answer; the service stand-in never hands one out.
package updatecore

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch

class UpdateInfo(val availability: Int, val installStatus: Int, private val allowedTypes: Set<Int>) {
    fun isTypeAllowed(type: Int) = type in allowedTypes
}

object LifecycleUtils {
    fun scopeOf(activity: ComponentActivity) = ReadyScope(activity)

    /** Runs a block once the activity has started. */
    class ReadyScope(private val activity: ComponentActivity) {
        fun launchWhenReady(block: suspend () -> Unit) {
            activity.lifecycleScope.launch {
                activity.lifecycle.withStarted {}
                block()
            }
        }
    }
}
