package beldevik

import androidx.datastore.preferences.protobuf.j1_2
import logging.Logger

class SendButtonStateObserver(private val fragment: AiChatFragment) : (Boolean) -> Unit {
    override fun invoke(isSending: Boolean) {
        Logger.debug(
            androidx.activity.k_2.c("M2kzaBd0cXJQZzdlKHQ=", "A0wbEuHo", Logger)
                .append(j1_2.l("", "")).append(isSending).toString()
        )
        if (!isSending) {
            val editText = fragment.binding.etChatInput.text
            val enabled = editText.length > 0
            fragment.updateInputState(enabled)
        } else {
            fragment.updateInputState(true)
        }
    }
}
