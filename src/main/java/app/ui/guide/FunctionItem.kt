/*
 * Immutable list entry pairing a view type with title and icon resource ids. a() returns the type,
 * and toString joins all three fields with hidden labels.
 */
package app.ui.guide

import strings.HiddenStrings

data class FunctionItem(val type: Int, val title: Int, val iconRes: Int) : q8.a_2 {
    override fun a(): Int = type

    override fun toString(): String {
        return HiddenStrings.text("D3UKYzVpKm4xbi1pEHl7aSFlBlQ4cAk9", "ZQIdAE76") + type +
            HiddenStrings.text("YyA5aQdsN0k3PQ==", "UhEYyTRK") + title +
            HiddenStrings.text("YyAkYxxuG2Q9", "JkMRc8Dd") + iconRes + ')'
    }
}
