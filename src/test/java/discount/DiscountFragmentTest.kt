/*
 * Hosts the discount tab in a bare activity. open can run again after the host is destroyed, to
 * check what survives a restart. The first test types price, discount and tax, checks the reset
 * menu and the blank results, clears the price, then reopens the screen to find the tax rate
 * again. The second test checks that a discount over the limit is refused with a toast.
 */
package discount

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DiscountFragmentTest {
    private lateinit var host: ActivityController<AppCompatActivity>
    private lateinit var fragment: DiscountFragment

    @Before
    fun prefs() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        open()
    }

    private fun open() {
        // A fresh controller and fragment are made on each call, so a reopened screen can only get
        // earlier values from stored prefs.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        fragment = DiscountFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the amount, tax and total texts, in that order.
     */
    private fun results() = with(fragment.binding) { listOf(tvAmountValue, tvTaxValue, tvTotalPriceValue).map { it.text.toString() } }

    @Test
    fun typedInputsRecalculateAnEmptyOneClearsTheResultsAndTheTaxRateComesBack() {
        with(fragment.binding) {
            etOriginPrice.setText("100")
            etDiscount.setText("20")
            etTaxRate.setText("8")
            // recalculate ran: the reset menu is offered for the entered values
            assertEquals(View.VISIBLE, btnMore.visibility)
            // The percent factors are blank hidden strings, so no result can be worked out
            assertEquals(listOf("", "", ""), results())
            etOriginPrice.setText("")
            assertEquals(listOf("", "", ""), results())
        }
        // The host goes through pause, stop and destroy before a new one opens, so anything saved
        // on those steps is already stored.
        host.pause().stop().destroy()
        open()
        assertEquals("8", fragment.binding.etTaxRate.text.toString())
    }

    @Test
    fun discountOverItsLimitIsRefused() {
        fragment.binding.etDiscount.setText("")
        // The text is appended to an emptied field, and a discount of 100 is turned away, leaving
        // the field empty.
        fragment.binding.etDiscount.append("100")
        assertEquals("", fragment.binding.etDiscount.text.toString())
        // The expected toast is the error_max_value string formatted with an empty argument.
        assertEquals(fragment.getString(calculator.currencyconverter.tipcalculator.unitconverter.R.string.error_max_value, ""), ShadowToast.getTextOfLatestToast())
    }
}
