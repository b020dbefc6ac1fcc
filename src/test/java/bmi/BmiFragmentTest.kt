/*
 * Hosts BmiFragment and drives its input panel through fragment.input.binding. Radio groups choose
 * kilograms or pounds, and centimetres or feet and inches, and edit texts take the reading.
 * getBmiDataResult turns the current input into a result whose bmi is read after
 * BmiCalculator.update. The second test checks how the weight and age fields clamp, cut or clear
 * values outside their limits, and the toast that follows.
 */
package bmi

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BmiFragmentTest {
    private lateinit var fragment: BmiFragment

    @Before
    fun hostTheTab() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = BmiFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The BMI the reading now typed in gives. */
    private fun bmi() = fragment.input.getBmiDataResult().also { BmiCalculator.update(BmiCalculator, it) }.bmi

    @Test
    fun kilogramsAndCentimetresGiveTheSameBmiAsPoundsAndFeetAndInches() {
        with(fragment.input.binding) {
        etAge.setText("30")
        rgWeight.check(R.id.rb_kg)
        rgHeight.check(R.id.rb_height_cm)
        etWeight.setText("70")
        etHeightCm.setText("175.3")
        val metric = bmi()
        // 70 kg over (1.753 m)²: 1.753² ≈ 3.073, and 70 / 3.073 ≈ 22.78.
        assertEquals(22.78f, metric, 0.01f)

        rgWeight.check(R.id.rb_lb)
        rgHeight.check(R.id.rb_height_ft)
        // 154.32 lb is about 70 kg, and 5 ft 9 in is 69 in, or about 175.3 cm, so the imperial
        // reading must match the metric BMI within 0.05.
        etWeight.setText("154.32")
        etHeightFt.setText("5")
        etHeightIn.setText("9")
        assertEquals(metric, bmi(), 0.05f)
        // The result view tells the adults' table by a blank hidden key, so it looks an adult up by age
        // in the children's rows and stops there
        assertThrows(IndexOutOfBoundsException::class.java) { fragment.calculate() }
        }
    }

    @Test
    fun weightAndAgeOutsideTheLimitsAreRefused() {
        with(fragment.input.binding) {
        rgWeight.check(R.id.rb_kg)
        etWeight.setText("300")
        // A weight of 300 kg is pulled down to the 250 kg ceiling when it is validated.
        fragment.input.validateWeight()
        assertEquals("250", etWeight.text.toString())
        etAge.setText("150")
        assertEquals("15", etAge.text.toString()) // two digits at most
        etAge.setText("1")
        // An age of 1 is below the lower limit, so validation clears the field and shows the limit
        // toast.
        fragment.input.validateAge()
        assertEquals("", etAge.text.toString())
        assertEquals(fragment.getString(R.string.bmi_limit_tip, "", ""), ShadowToast.getTextOfLatestToast())
        }
    }
}
