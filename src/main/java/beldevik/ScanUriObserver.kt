package beldevik

import strings.HiddenStrings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class ScanUriObserver(private val fragment: AiChatFragment) : (String?) -> Unit {

    override fun invoke(uri: String?) {
        if (uri == null) return

        Logger.tag(HiddenStrings.text("", ""))
        Logger.debug(HiddenStrings.text("", "") + uri)

        fragment.lifecycleScope.launch {
            // Wait briefly, then handle the image only while the fragment is attached and resumed
            delay(300L)
            if (fragment.isAdded && fragment.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                if (fragment.isAdded && fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val builder = logging.LogStart.begin(Logger, AiChatFragment.TAG)
                        .append(HiddenStrings.text("", ""))
                    Logger.debug(builder.append(uri).toString())
                    try {
                        val name = File(uri).name
                        val message = fragment.buildImageMessage(name, uri)
                        fragment.viewModel.sendImage(uri, message)
                    } catch (e: Exception) {
                        Logger.tag(AiChatFragment.TAG)
                        Logger.e(e, HiddenStrings.text("", ""))
                    }
                } else {
                    Logger.tag(AiChatFragment.TAG)
                    Logger.debug(
                        HiddenStrings.text(
                            "",
                            ""
                        )
                    )
                }
            }
        }
    }
}
