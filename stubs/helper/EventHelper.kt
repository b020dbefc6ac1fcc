// Stand-in for the analytics helper of hidden event names: to the debug log only.
package helper

import androidx.datastore.preferences.protobuf.j1_2
import util.EventLogger

object EventHelper {
    fun logEncoded(logger: EventLogger.Companion, text: String, key: String) = logger.log(j1_2.l(text, key))
}
