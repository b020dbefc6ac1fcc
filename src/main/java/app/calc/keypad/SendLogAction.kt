package app.calc.keypad

import androidx.datastore.preferences.protobuf.j1_2
import app.net.NetLogger

object SendLogAction : () -> Unit {
    override fun invoke() {
        NetLogger.logInfo(j1_2.l("", ""))
        NetLogger.flush()
    }
}
