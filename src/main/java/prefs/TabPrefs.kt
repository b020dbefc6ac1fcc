package prefs

import com.chibatching.kotpref.KotprefModel

/** The main screen's tabs: which one opens at launch (-1: the last one) and the last one shown. */
object TabPrefs : KotprefModel() {
    var pendingTabReset by booleanPref(false)
    var openDrawerOnLaunch by booleanPref(false)
    /**
     * The default -1 reopens the last tab shown instead of a fixed one.
     */
    var launchTabIndex by intPref(-1)
    var lastTabIndex by intPref(0)
}
