package beldevik

import strings.HiddenStrings
import logging.Logger

class SendButtonStateObserver(private val fragment: AiChatFragment) : (Boolean) -> Unit {
    override fun invoke(isSending: Boolean) {
        Logger.debug(
            common.JoinHelpers.logHidden("M2kzaBd0cXJQZzdlKHQ=", "A0wbEuHo", Logger)
                .append(HiddenStrings.text("", "")).append(isSending).toString()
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
