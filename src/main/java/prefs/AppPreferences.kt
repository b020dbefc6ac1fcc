package prefs

import android.content.Context

/** The app's settings as the loan tab reads them at start. */
class AppPreferences private constructor(val context: Context) {
    object Loader {
        /**
         * Holds the application context, so a caller's activity is not kept alive.
         */
        fun load(context: Context) = AppPreferences(context.applicationContext)
    }
}
