/*
 * Drives SettingsFragment rows by their position in settingsList. Row 2 is the number-format
 * picker, backed by ReminderPrefs.snoozeMinutes, and row 4 is the rate prompt, backed by
 * AppPrefs.rated. Each test first sets the preferences it checks, so its starting state does not
 * depend on earlier runs. It then clicks a row and idles the main looper so the dialog appears.
 * Finally it works the dialog and checks the stored preference and what the row or the next
 * started activity shows.
 */
package app.calc.keypad

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.discount.AppPrefs
import app.discount.ReminderPrefs
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback.FeedbackActivity
import calculator.currencyconverter.tipcalculator.unitconverter.view.picker.WheelPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @Test
    fun pickerRowOpensItsDialogAndTheSavedValueShowsInTheRow() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        // Value 0 is the format shown as "1,234.5"; the test expects value 1 to show "1234.5".
        ReminderPrefs.snoozeMinutes = 0
        // Quiet mode is switched on so the later check can show the format dialog leaves it
        // untouched.
        ReminderPrefs.isQuietMode = true
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // This is a local function rather than a val, so each call fetches row 2 as it is
        // currently bound after the list refreshes.
        fun formatRow() = fragment.settingsList.getChildAt(2)
        assertEquals("1,234.5", formatRow().findViewById<TextView>(R.id.tv_right).text.toString())

        formatRow().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is the one the row click opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.settings_number_format), dialog.findViewById<TextView>(R.id.tv_title).text)
        // The wheel is set directly instead of being scrolled; the save button then stores this
        // index.
        dialog.findViewById<WheelPicker>(R.id.picker).value = 1
        dialog.findViewById<View>(R.id.btn_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, ReminderPrefs.snoozeMinutes)
        assertTrue(ReminderPrefs.isQuietMode) // only the interval dialog shows the quiet-mode switch
        assertEquals("1234.5", formatRow().findViewById<TextView>(R.id.tv_right).text.toString())
        // Restores the default format so later tests see "1,234.5" again.
        ReminderPrefs.snoozeMinutes = 0
        app.net.TextSpacer.initFlags() // the number texts are shared by the other tests
    }

    @Test
    fun rateRowAnswerClosesThePromptAsRatedAndFewStarsOpenTheFeedback() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        // The test starts unrated, so the later assertion can only pass if answering the prompt
        // set the flag.
        AppPrefs.rated = false
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.settingsList.getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Two stars is a low rating; with it the prompt is expected to close and also open
        // FeedbackActivity.
        dialog.findViewById<View>(R.id.rate_iv_star_2).performClick()
        dialog.findViewById<View>(R.id.rate_tv_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertTrue(AppPrefs.rated)
        // Robolectric records the started intent instead of launching it, and nextStartedActivity
        // returns that intent.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
