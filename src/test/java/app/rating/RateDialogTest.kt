/*
 * Builds a RateDialog directly with a callback that records each answer. It then picks stars and
 * presses the rate button to see which answer bucket each star count gives.
 */
package app.rating

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.net.RatePrompt
import calculator.currencyconverter.tipcalculator.unitconverter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    @Test
    fun theStarsChosenGiveTheAnswerBucket() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = ArrayList<Int>()
        val dialog = RateDialog.create(activity, "", object : RatePrompt.Callback {
            override fun invoke(dialog: RateDialog, answer: Int) {
                answers.add(answer)
            }
        })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val rate = dialog.findViewById<View>(R.id.rate_tv_rate)!!
        // The rate button stays disabled until a star is picked, so it cannot produce an answer
        // before then.
        assertFalse(rate.isEnabled)
        // Five, four and two stars are tried in turn on the same dialog, and each pick is followed
        // by a press of the rate button.
        for (star in listOf(R.id.rate_iv_star_5, R.id.rate_iv_star_4, R.id.rate_iv_star_2)) {
            dialog.findViewById<View>(star)!!.performClick()
            rate.performClick()
        }
        // Five stars map to answer 0, four stars to answer 1 and two stars to answer 2.
        assertEquals(listOf(0, 1, 2), answers)
        // After the final two-star pick the title is expected to read rate_title_2.
        assertEquals(activity.getString(R.string.rate_title_2), dialog.titleText!!.text.toString())
    }
}
