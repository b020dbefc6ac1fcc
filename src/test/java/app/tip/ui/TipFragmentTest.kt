/*
 * Hosts a fresh TipFragment before each test and reads its four result texts, in the order tip,
 * tip per person, total and total per person, straight from the binding. Inputs are set with
 * setText and checked without idling, so the fragment is expected to recompute on each text
 * change. Only the tip-mode switch and the reset dialog need the main looper run.
 */
package app.tip.ui

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.discount.CaptureController
import calculator.currencyconverter.tipcalculator.unitconverter.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TipFragmentTest {
    private lateinit var fragment: TipFragment

    @Before
    fun hostTheTab() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        // Clears any bill text held by CaptureController so the bill field starts empty.
        CaptureController.billText = ""
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = TipFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun results() = with(fragment.binding) {
        listOf(tvTipAmount, tvTipPerPerson, tvFinalAmount, tvPerPerson).map { it.text.toString() }
    }

    @Test
    fun billTipPercentAndPeopleGiveTheSharesAndAmountModeKeepsTheTip() {
        with(fragment.binding) {
            billInput.setText("80")
            tipInput.setText("15")
            peopleInput.setText("2")
            // 15% of 80 is 12.00, split between 2 people that is 6.00 each; 80 + 12 = 92.00, and
            // 92 / 2 = 46.00.
            assertEquals(listOf("12.00", "6.00", "92.00", "46.00"), results())

            // Switching to amount mode turns the 15% into its amount, so the field then shows 12
            // and the results stay the same.
            tipModeGroup.check(R.id.radio_tip_a)
            idle()
            assertEquals("12", tipInput.text.toString())
            assertEquals(listOf("12.00", "6.00", "92.00", "46.00"), results())
        }
    }

    @Test
    fun resetAsksFirstAndConfirmedClearsTheInputs() {
        with(fragment.binding) {
            billInput.setText("80")
            tipInput.setText("15")
            resetView.performClick()
            idle()
            // The bill stays in place after the reset press until the confirm button in the dialog
            // is clicked.
            assertEquals("80", billInput.text.toString())
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
            idle()
            assertEquals("", billInput.text.toString())
            assertEquals("", tipInput.text.toString())
        }
    }

    @Test
    fun anEmptyBillGivesNoResult() {
        fragment.binding.tipInput.setText("15")
        // With a tip but no bill, every result field stays blank rather than showing zeros.
        assertEquals(listOf("", "", "", ""), results())
    }
}
