// Stand-in for an outside SDK's start-up call (analytics and ad services): nothing to start here.
package sdk

import android.content.Context

object ViewInitializer {
    fun init(context: Context) {}
}
