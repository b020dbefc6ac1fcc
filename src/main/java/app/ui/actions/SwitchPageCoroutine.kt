/*
 * Sends the page into pageFlow from viewModelScope, so the caller does not wait for a receiver.
 */
package app.ui.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.switchPage(page: Int) {
    viewModelScope.launch {
        pageFlow.send(page)
    }
}
