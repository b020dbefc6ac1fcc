package android.support.v4.media.session

import logging.Logger

/** Shared helper: sets the logger's tag and starts a message. */
object a_2 {
    @JvmStatic
    fun f(logger: Logger.LoggerCompanion, tag: String): StringBuilder {
        logger.tag(tag)
        return StringBuilder()
    }
}
