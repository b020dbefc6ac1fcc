package app.discount

import com.chibatching.kotpref.KotprefModel

/** App-wide flags: the AI entry seen, the rating prompt, the photo permission and the AI counters. */
object AppPrefs : KotprefModel() {
    /**
     * Kotpref keys each value by its property name, so renaming a property loses its stored value.
     */
    var aiEntryClicked by booleanPref(false)
    var compact by booleanPref(false)
    var isEnabled by booleanPref(false)
    var lastSyncTime by longPref(0L)
    var notifyOnAlert by booleanPref(false)
    var rateDialogShown by booleanPref(false)
    var rated by booleanPref(false)
    var retryCount by intPref(0)
}
