/*
 * Hosts HomeFragment in a bare AppCompatActivity under Robolectric, lays out its tool list at a
 * fixed size, and checks both what the list shows and what a tap sends on. The tap is observed
 * through MainViewModel, scoped to the activity, whose pageChannel carries the index of the tab
 * the home screen asks for.
 */
package app.calc.keypad

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.MainViewModel
import calculator.currencyconverter.tipcalculator.unitconverter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @Test
    fun homeListsTheToolsWithoutTheEmptyAdSlotAndATapAsksForTheToolsTab() {
        // Kotpref-backed preferences need this provider created before any fragment reads them.
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        // The list is measured and laid out by hand at exactly 1080 by 4000, so the RecyclerView
        // binds its rows as child views that can be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // A row without tv_title yields the text "null" here rather than failing.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text.toString() }
        assertEquals(activity.getString(R.string.ai_calculator), titles.first())
        assertEquals(10, list.adapter!!.itemCount) // the ad slot, never filled here, takes itself out

        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        var asked: Int? = null
        // The collector is launched before the click and only starts when the main looper is
        // idled, so it reads the first value sent on pageChannel.
        CoroutineScope(Dispatchers.Main).launch { asked = viewModel.pageChannel.first() }
        list.getChildAt(titles.indexOf(activity.getString(R.string.discount_title))).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 5 is the tab index the discount row is expected to ask for.
        assertEquals(5, asked)
    }
}
