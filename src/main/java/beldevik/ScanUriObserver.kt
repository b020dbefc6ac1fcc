package beldevik

import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class ScanUriObserver(private val fragment: AiChatFragment) : (String?) -> Unit {

    override fun invoke(uri: String?) {
        if (uri == null) return

        Logger.tag(j1_2.l("", ""))
        Logger.debug(j1_2.l("", "") + uri)

        fragment.lifecycleScope.launch {
            // Wait briefly, then handle the image only while the fragment is attached and resumed
            delay(300L)
            if (fragment.isAdded && fragment.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                if (fragment.isAdded && fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val builder = android.support.v4.media.session.a_2.f(Logger, AiChatFragment.TAG)
                        .append(j1_2.l("", ""))
                    Logger.debug(builder.append(uri).toString())
                    try {
                        val name = File(uri).name
                        val message = fragment.buildImageMessage(name, uri)
                        fragment.viewModel.sendImage(uri, message)
                    } catch (e: Exception) {
                        Logger.tag(AiChatFragment.TAG)
                        Logger.e(e, j1_2.l("", ""))
                    }
                } else {
                    Logger.tag(AiChatFragment.TAG)
                    Logger.debug(
                        j1_2.l(
                            "",
                            ""
                        )
                    )
                }
            }
        }
    }
}
