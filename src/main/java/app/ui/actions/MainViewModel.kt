/*
 * Holds main-screen page state: page requests pass through a channel read as a flow, and the
 * current page is kept as saved-state LiveData that starts at 0.
 */
package app.ui.actions

import strings.HiddenStrings
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class MainViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val pageFlow = Channel<Int>()
    val pageChannel = pageFlow.receiveAsFlow()
    val pageState = savedStateHandle.getLiveData(HiddenStrings.text("AmEXZSlzQGlFYzJfJW8XbnQ=", "BiIelz5y"), 0)
}
