package startup

import android.content.Context

/** A one-time set-up hook beside the screens' checks; it has nothing to prepare here. */
object ContextSetup {
    /**
     * The body is empty, so calling it any number of times has no effect.
     */
    fun prepare(context: Context) {}
}
