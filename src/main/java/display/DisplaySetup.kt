package display

import android.content.Context

/** A one-time set-up hook beside the screens' checks; it has nothing to prepare here. */
object DisplaySetup {
    /**
     * Does nothing, so calling it any number of times has no effect.
     */
    fun prepare(context: Context) {}
}
