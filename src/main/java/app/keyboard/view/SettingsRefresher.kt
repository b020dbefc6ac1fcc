package app.keyboard.view

import android.content.Context
import app.net.TextSpacer

/** Settings changed: the number texts take them up. */
object SettingsRefresher {
    /**
     * Call this after each settings change. The context is not passed on.
     */
    fun refresh(context: Context) = TextSpacer.initFlags()
}
