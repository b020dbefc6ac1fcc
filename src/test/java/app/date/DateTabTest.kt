/*
 * Checks that adding DateFragment to a bare activity fails at once inside commitNow, with a
 * SecurityException whose message is exactly "signature check failed".
 */
package app.date

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTabTest {
    @Test
    fun openingTheDateTabStopsAtItsSignatureCheck() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // assertThrows returns the caught exception so that its message can be compared.
        val stop = assertThrows(SecurityException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DateFragment()).commitNow()
        }
        assertEquals("signature check failed", stop.message)
    }
}
