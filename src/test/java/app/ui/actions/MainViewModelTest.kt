/*
 * Checks that switchPage on MainViewModel delivers the given index to a collector of pageChannel.
 */
package app.ui.actions

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun switchPageReachesTheTabFlowWithItsIndex() {
        val viewModel = MainViewModel(SavedStateHandle())
        var selected: Int? = null
        // The coroutine runs on the main dispatcher, so it only starts when the looper is idled
        // after switchPage. The 7 is therefore expected to wait in pageChannel until the collector
        // reads it.
        CoroutineScope(Dispatchers.Main).launch { selected = viewModel.pageChannel.first() }
        viewModel.switchPage(7)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, selected)
    }
}
