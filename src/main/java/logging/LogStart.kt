package logging


/** Shared helper: sets the logger's tag and starts a message. */
object LogStart {
    @JvmStatic
    fun begin(logger: Logger.LoggerCompanion, tag: String): StringBuilder {
        // Sets the tag first, so the message built next logs under it.
        logger.tag(tag)
        return StringBuilder()
    }
}
