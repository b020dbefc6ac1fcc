/*
 * Holds one tag in the companion object, shared by all calls. tag() replaces it and returns the
 * companion so a log call can be chained. Each other function forwards to a debug, info, warn or
 * error call under that tag.
 */
package logging

import android.util.Log

/**
 * The app's one debug logger, writing to android.util.Log under the last tag set.
 */
class Logger {
    companion object LoggerCompanion {
        private var currentTag = "Calculator"

        val instance: LoggerCompanion get() = this
        val logger: LoggerCompanion get() = this

        fun tag(tag: String): LoggerCompanion {
            // An empty tag is ignored, so the previous tag, at first Calculator, stays in use.
            if (tag.isNotEmpty()) currentTag = tag
            return this
        }

        fun log(message: String) {
            Log.d(currentTag, message)
        }

        fun log(message: String, value: Any?) = log("$message$value")

        fun d(message: String) = log(message)

        fun debug(message: String) = log(message)

        fun logDebug(message: String) = log(message)

        fun info(message: String) {
            Log.i(currentTag, message)
        }

        fun logInfo(message: String) = info(message)

        fun warn(message: String) {
            Log.w(currentTag, message)
        }

        fun e(e: Throwable?, message: String) {
            Log.e(currentTag, message, e)
        }

        fun logError(e: Throwable?, message: String) = e(e, message)

        fun e(message: String) = e(null, message)

        fun e(e: Throwable) = e(e, "")
    }
}
