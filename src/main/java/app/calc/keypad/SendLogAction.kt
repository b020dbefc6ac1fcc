package app.calc.keypad

import strings.HiddenStrings
import app.net.NetLogger

object SendLogAction : () -> Unit {
    override fun invoke() {
        NetLogger.logInfo(HiddenStrings.text("", ""))
        NetLogger.flush()
    }
}
