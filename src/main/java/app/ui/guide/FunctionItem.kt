package app.ui.guide

import androidx.datastore.preferences.protobuf.j1_2

/**
 * type doubles as the adapter's item view type: 0 is a function item, 1 a category header.
 */
data class FunctionItem(val type: Int, val title: Int, val iconRes: Int) : q8.a_2 {
    override fun a(): Int = type

    override fun toString(): String {
        return j1_2.l("D3UKYzVpKm4xbi1pEHl7aSFlBlQ4cAk9", "ZQIdAE76") + type +
            j1_2.l("YyA5aQdsN0k3PQ==", "UhEYyTRK") + title +
            j1_2.l("YyAkYxxuG2Q9", "JkMRc8Dd") + iconRes + ')'
    }
}
