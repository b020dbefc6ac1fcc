/*
 * Hosts the currency tab in a bare activity, with three currency codes stored before the fragment
 * is created, so its list shows USD, EUR and JPY rows. One test types an amount into the first row
 * and reads the converted values in the others. The other opens the currency picker from the
 * second row and filters it by search text. Rows are fetched by adapter position after the main
 * looper is idled, so they are laid out.
 */
package currency

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import adapter.MultiTypeAdapter
import app.discount.ReminderPrefs
import app.model.CurrencyRate
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CurrencyFragmentTest {
    private lateinit var fragment: CurrencyFragment

    @Before
    fun hostTheTab() {
        // Kotpref's provider must be created so the stores have a context before any pref is
        // written.
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        // This is set before the fragment is added, because the rows come from this list.
        ReminderPrefs.currencyCodes = "USD,EUR,JPY"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = CurrencyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(position: Int) = fragment.binding.rvList.findViewHolderForAdapterPosition(position) as BaseViewHolder

    private fun input(position: Int) = row(position).getView<InputView>(R.id.et_value)

    @Test
    fun amountInOneCurrencyShowsTheOthersAtTheBundledRates() {
        // The first row is focused before its text changes, so the amount typed there drives the
        // other rows.
        input(0).requestFocus()
        input(0).setText("100")
        // 100 in the first currency becomes 92 and 15020 in the next two at the bundled rates,
        // shown without decimals.
        assertEquals(listOf("92", "15020"), listOf(input(1).text.toString(), input(2).text.toString()))
    }

    @Test
    fun pickerSearchNarrowsItsListAndShowsTheEmptyViewWhenNothingMatches() {
        row(1).getView<View>(R.id.layer_title).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val search = dialog.findViewById<TextView>(R.id.et_search)
        val list = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Reads the keys of the CurrencyRate items in the picker's adapter, and any other item
        // maps to null.
        val shown = { (list.adapter as MultiTypeAdapter<*, *>).data.map { (it as? CurrencyRate)?.key } }
        // "yen" is not a code, yet it leaves JPY, so the search matches more than the code text.
        search.text = "yen"
        assertEquals(listOf("JPY"), shown())
        search.text = "zzz"
        assertEquals(emptyList<String>(), shown())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layout_empty).visibility)
    }
}
