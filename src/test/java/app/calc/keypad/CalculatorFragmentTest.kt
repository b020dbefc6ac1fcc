/*
 * Drives CalculatorFragment hosted in a bare AppCompatActivity under Robolectric. Each test starts
 * from an empty database and angle mode 0, taps keys found by their table index, and reads
 * tv_result. The history test waits for Room writes by polling on the IO dispatcher. It idles the
 * main looper so that dialogs and lists catch up.
 */
package app.calc.keypad

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.calc.rewrite.AngleMode
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.support.db.database.room.CalculatorsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import app.keyboard.view.ExpressionHelper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CalculatorFragmentTest {
    private lateinit var fragment: CalculatorFragment
    private lateinit var activity: AppCompatActivity

    @Before
    fun hostTheTab() {
        // Creates Kotpref's provider by hand, so its models have a context before the activity or
        // fragment reads them.
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Empties the database on the IO dispatcher, so history saved by an earlier test cannot
        // appear.
        runBlocking(Dispatchers.IO) { CalculatorsDatabase.getInstance(activity).clearAllTables() }
        // Mode 0 is the mode the first test runs as degrees.
        AngleMode.get().mode = 0
        fragment = CalculatorFragment()
        // commitNow attaches the fragment and builds its view at once, so requireView works
        // straight after setup.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Runs the main looper's queued tasks, which the paused looper would otherwise hold back.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the keys with these indexes in the key table, "=" last when [equals]. */
    private fun press(vararg indexes: Int) = indexes.forEach { index ->
        fragment.requireView().findViewWithTag<View>(index.toString()).performClick()
    }

    private fun result() = fragment.requireView().findViewById<TextView>(R.id.tv_result).text.toString()

    private fun clear() = fragment.requireView().findViewById<View>(R.id.btn_clear).performClick()

    @Test
    fun keysGiveTheValueAndTheAngleModeTurnsTheTrigKeys() {
        // Keys are found by a tag holding their index as text. The result of 84 shows that the
        // bracket left open is still evaluated.
        press(1, 2, 14, 34, 3, 12, 4, 16) // 12 × ( 3 + 4 =
        assertEquals("84", result())
        clear()
        press(19, 3, 0, 16) // sin 30 in degrees
        assertEquals("0.5", result())
        // Switches to radians, and the following "=" evaluates sin 30 again with 30 in radians,
        // about −0.988.
        fragment.requireView().findViewById<View>(R.id.btn_angle).performClick()
        assertEquals(activity.getString(R.string.angle_rad), fragment.requireView().findViewById<TextView>(R.id.btn_angle).text)
        press(16)
        // A 1e-12 tolerance allows for the decimal digits the result text shows.
        assertEquals(Math.sin(30.0), result().toDouble(), 1e-12)
        clear()
        // Division by zero shows the invalid-input tip instead of a number.
        press(1, 15, 0, 16) // 1 ÷ 0
        assertEquals(activity.getString(R.string.keyboard_error_tip_invalid), result())
    }

    /**
     * Calls ExpressionHelper directly, without the fragment, and expects getRightTokenLength(2,
     * "ee") to count the whole two-letter run.
     */
    @Test
    fun deleteTakesALetterRunWholeAlsoAtTheStart() {
        // as it does after a digit ("2ee" loses "ee")
        assertEquals(2, ExpressionHelper.getRightTokenLength(2, "ee"))
    }

    /** The history dialog's rows once the database has answered. */
    private fun historyRows(): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click throttle
        fragment.requireView().findViewById<View>(R.id.btn_to_history).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_list)
        // Polls up to 50 times, 20 ms apart, idling the looper between tries until the adapter has
        // rows. An empty history simply runs out of tries.
        repeat(50) { if (list.adapter!!.itemCount == 0) { Thread.sleep(20); idle() } }
        // RecyclerView makes no children until it is measured and laid out; a 1080×1920 pass fills
        // childCount with the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun equalsSavesTheEntryWhichTheHistoryListsPutsBackAndDeletes() {
        // Presses 2 + 3 = by index; the "=" both shows 5 and saves the entry.
        press(2, 12, 3, 16)
        val history = ViewModelProvider(fragment)[CalculatorViewModel::class.java].historyRepository!!
        // Waits up to about a second for the saved entry to reach the repository, reading on the
        // IO dispatcher.
        repeat(50) { if (runBlocking(Dispatchers.IO) { history.list() }.isEmpty()) Thread.sleep(20) }
        // Clearing first means the tap below has to bring "2+3" back from history.
        clear()
        val row = historyRows().single()
        assertEquals("2+3", row.findViewById<TextView>(R.id.tv_history_expr).text)
        assertEquals("=5", row.findViewById<TextView>(R.id.tv_history_result).text)

        row.findViewById<View>(R.id.tv_history_result).performClick()
        idle()
        assertEquals("2+3", fragment.requireView().findViewById<TextView>(R.id.et_expr).text.toString())

        // Each call opens a new dialog; deleting its only row should leave the next dialog with
        // none.
        historyRows().single().findViewById<View>(R.id.btn_history_delete).performClick()
        repeat(50) { if (runBlocking(Dispatchers.IO) { history.list() }.isNotEmpty()) Thread.sleep(20) }
        // Here historyRows exhausts its polling and returns no rows.
        assertEquals(emptyList<View>(), historyRows())
    }
}
