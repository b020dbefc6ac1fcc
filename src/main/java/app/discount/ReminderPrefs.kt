package app.discount

import com.chibatching.kotpref.KotprefModel

/**
 * The app's general settings: the pickers' values, the calculator's last input, and values kept
 * by key for the converters.
 */
object ReminderPrefs : KotprefModel() {
    var intervalMinutes by intPref(0)
    var isQuietMode by booleanPref(false)
    var maxCount by intPref(0)
    var snoozeMinutes by intPref(0)
    var label by stringPref("")

    /** The currency tab's rows, as codes joined by commas. */
    var currencyCodes by stringPref("")

    /**
     * Empty pieces are dropped, so "USD,,EUR," gives [USD, EUR] and "" gives an empty list.
     */
    fun getListItems(): List<String> = currencyCodes.split(",").filter { it.isNotEmpty() }
    var repeatCount by intPref(0)

    /** The prefix of the converters' saved rows. */
    val versionKey = "rows_"

    /** The text stored under [key], or [default]. */
    fun get(key: String, default: Any): Any? = preferences.all[key] ?: default

    fun put(key: String, value: Any) {
        // Values are stored as strings, so get returns a number written here as a String. apply
        // writes asynchronously.
        preferences.edit().putString(key, value.toString()).apply()
    }
}
