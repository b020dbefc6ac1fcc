/*
 * Keeps the tip inputs as text and the display switches as booleans in shared preferences through
 * Kotpref; the defaults apply until a value is saved. Those defaults are empty texts and every
 * switch on, except taxIncluded.
 */
package app.discount

import com.chibatching.kotpref.KotprefModel

/** The tip tab's inputs and options, kept between visits. */
object CaptureController : KotprefModel() {
    var useDefaults by booleanPref(true)
    var billText by stringPref("")
    var tipText by stringPref("")
    var taxText by stringPref("")
    var peopleText by stringPref("")
    var taxIncluded by booleanPref(false)
    var showTip by booleanPref(true)
    var showTax by booleanPref(true)
    var showSplit by booleanPref(true)
    var showRounding by booleanPref(true)
}
