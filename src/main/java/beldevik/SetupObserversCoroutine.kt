package beldevik

import androidx.core.view.isVisible
import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class SetupObserversCoroutine(
    private val fragment: BeldeVikFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.viewModel.isLoading
        flow.collect(LoadingFlowCollector(fragment))
    }

    class LoadingFlowCollector(
        private val fragment: BeldeVikFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            Logger.tag(StringDecoder.decode("", ""))
            Logger.d(
                StringDecoder.decode("", "") + value
            )
            fragment.binding.loadingView.isVisible = value
        }
    }
}
