// Stand-in for an outside SDK's start-up call (analytics and ad services): nothing to start here.
package sdk

import android.content.Context

object ServiceInitializer {
    fun init(context: Context) {}
}
