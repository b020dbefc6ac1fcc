package prefs

import com.chibatching.kotpref.KotprefModel

/** The tool hints, shown until a tool is first opened. */
object GuidePrefs : KotprefModel() {
    /**
     * Both default to true, so a fresh install shows the hints until they are set false.
     */
    var newUserToolHint by booleanPref(true)
    var toolHint by booleanPref(true)
}
