/*
 * Checks that Kotpref stores whose key strings are blank still keep separate values. Booleans and
 * strings set on PreferenceSettings and SettingsStore read back exactly as written. The last check
 * reads DiscountStore's own SharedPreferences and finds that a value set on PreferenceSettings is
 * not there. The init provider is created first so the stores have a context.
 */
package prefs

import app.discount.DiscountStore
import app.discount.PreferenceSettings
import app.discount.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.content.initializer.KotprefInitProvider
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefKeysTest {
    @Before
    fun startProvider() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
    }

    @Test
    fun prefsWithBlankHiddenKeysKeepTheirOwnValues() {
        // G and H get opposite values, so they would clash if both landed on one entry.
        PreferenceSettings.settingG = true
        PreferenceSettings.settingH = false
        PreferenceSettings.settingA = "a"
        SettingsStore.tipKey = "t"
        assertTrue(PreferenceSettings.settingG)
        assertFalse(PreferenceSettings.settingH)
        assertEquals("a", PreferenceSettings.settingA)
        assertEquals("t", SettingsStore.tipKey)
        // blank model names fall back to the class names: two files, not one
        assertEquals(null, DiscountStore.preferences.getString("settingA", null))
    }
}
