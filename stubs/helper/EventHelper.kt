// Stand-in for the analytics helper of hidden event names: to the debug log only.
package helper

import strings.HiddenStrings
import util.EventLogger

object EventHelper {
    fun logEncoded(logger: EventLogger.Companion, text: String, key: String) = logger.log(HiddenStrings.text(text, key))
}
