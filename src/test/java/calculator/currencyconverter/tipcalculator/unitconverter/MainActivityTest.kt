/*
 * Checks that taking MainActivity through its full setup fails with a SecurityException whose
 * message is "signature check failed". The Kotpref provider is created first.
 */
package calculator.currencyconverter.tipcalculator.unitconverter

import android.content.initializer.KotprefInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStopsAtItsSignatureCheck() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        val stop = assertThrows(SecurityException::class.java) {
            // setup runs create, start, post-create and resume, so the exception may come from any
            // of these steps.
            Robolectric.buildActivity(MainActivity::class.java).setup()
        }
        assertEquals("signature check failed", stop.message)
    }
}
