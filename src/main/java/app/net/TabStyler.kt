/*
 * Styles the date tab's page tabs by giving each tab a TextView as its custom view, bold in the
 * theme colour when selected and plain in the secondary colour otherwise. TabSelectionListener
 * sends selection changes to TabStyler, which keeps the shared titles array. Titles are looked up
 * by tab position, so they should be set before the first tab is styled.
 */
package app.net

import android.app.Activity
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.google.android.material.tabs.TabLayout

/** The date tab's page tabs: the selected one bold in the theme colour, the others plain. */
object TabStyler {
    /**
     * Indexed by tab position; when it is empty or too short, the tab's own text is shown.
     */
    var titles: Array<String> = emptyArray()

    fun applySelected(activity: Activity, tab: TabLayout.Tab?) = style(activity, tab, true)

    fun applyUnselected(activity: Activity, tab: TabLayout.Tab?) = style(activity, tab, false)

    private fun style(activity: Activity, tab: TabLayout.Tab?, selected: Boolean) {
        // A null tab is ignored.
        tab ?: return
        // Reuses the tab's TextView when it already has one, so restyling never stacks views; any
        // other custom view is replaced.
        val text = (tab.customView as? TextView) ?: TextView(activity).also { tab.customView = it }
        text.text = titles.getOrNull(tab.position) ?: tab.text
        text.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        text.setTextColor(ContextCompat.getColor(activity, if (selected) R.color.theme_color else R.color.text_second))
    }
}

/**
 * Reselecting a tab leaves its style as it is.
 */
class TabSelectionListener(private val activity: Activity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = TabStyler.applySelected(activity, tab)
    override fun onTabUnselected(tab: TabLayout.Tab) = TabStyler.applyUnselected(activity, tab)
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
