/*
 * Exercises ConversionAdapter on the unit-conversion layout with rows from UnitCategory.FIRST and
 * a footer. A value typed into one row's InputView is converted into the other rows. calculate
 * converts a value between two rates given as strings, and swapUnits reverses two rows. The
 * adapter is handed the layout's keyboard view. JUnit creates a new test instance for each method,
 * so the activity, binding and adapter are built anew for every test.
 */
package app.unitconverter.adapter

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ConverterRow
import app.unitconverter.adapter.ConversionAdapter.Companion.swapUnits
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import units.UnitCategory
import databinding.UnitConversionBinding

@RunWith(RobolectricTestRunner::class)
class ConversionAdapterTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val binding = UnitConversionBinding.bind(LayoutInflater.from(activity).inflate(R.layout.fragment_unit_conversion, null))
    private val adapter = ConversionAdapter(activity, UnitCategory.FIRST.name, binding.keyBoard)

    private fun show(rows: List<ConverterRow>) {
        activity.setContentView(binding.root)
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter
        // Footers of this adapter come after the data, so the data rows keep adapter positions 0
        // to n-1.
        adapter.addFooterView(TextView(activity))
        adapter.setNewInstance(rows.toMutableList())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun input(position: Int) =
        (binding.rvList.findViewHolderForAdapterPosition(position) as BaseViewHolder).getView<InputView>(R.id.et_value)

    @Test
    fun valueInOneRowConvertsTheOthersButNotAnEmptyRow() {
        val units = UnitCategory.FIRST.units()
        // ConverterRow(0) is a blank row that should take no converted value.
        show(listOf(units[0], units[1], units[2], ConverterRow(0)))
        // The row being typed in is focused first, as it would be when a user types.
        input(0).requestFocus()
        input(0).setText("2")
        // Typing 2 in the metre row gives 0.002 in the row for units[1] and 200 in the centimetre
        // row.
        assertEquals("0.002", input(1).text.toString())
        assertEquals("200", input(2).text.toString())
        assertEquals("", input(3).text.toString())
    }

    @Test
    fun ratesFarApartConvertWhicheverSortsFirstAsText() {
        // With value 1 and rates 9 and 10^18, the result is 10^18 / 9 ≈ 1.111e17. It comes back as
        // text, so it is read as a Double and compared within 1e3.
        assertEquals(1.111111111111111e17, adapter.calculate("1", "9", "1000000000000000000").toDouble(), 1e3)
    }

    @Test
    fun twoRowsShowTheSwapButtonAndSwapTheirUnits() {
        val units = UnitCategory.FIRST.units()
        show(listOf(units[0], units[2]))
        val row = binding.rvList.findViewHolderForAdapterPosition(0) as BaseViewHolder
        // With exactly two rows, the swap button is shown on the first row.
        assertEquals(View.VISIBLE, row.getView<View>(R.id.view_switch).visibility)
        adapter.swapUnits()
        // After the swap, the centimetre row comes before the metre row.
        assertEquals(listOf("cm", "m"), adapter.data.map { it.symbol })
    }
}
