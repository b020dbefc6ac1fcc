package app.net

import android.annotation.SuppressLint
import android.util.Log

import strings.HiddenStrings
import diagnostics.FbLogger

@SuppressLint(
    value = [
        "LogNotTimber",
    ]
)
object AppLog {

    private val TAG =
        HiddenStrings.text(
            "",
            ""
        )
    private val TAG_INFO =
        HiddenStrings.text(
            "",
            ""
        )
    private val TAG_DBG =
        HiddenStrings.text(
            "",
            ""
        )
    private val TAG_ERR =
        HiddenStrings.text(
            "",
            ""
        )

    // Does nothing.
    fun logMessage(msg: String) {
    }

    fun logInfo(msg: String) {
        EventLog.log(
            HiddenStrings.text(
                "",
                ""
            ),
            msg.toString()
        )
        val line = HiddenStrings.text(
            "",
            ""
        ) + msg
        FbLogger.application?.let {
            if (FbLogger.isDebug) Log.i(
                "FbLogger",
                line
            )
            HiddenStrings.J(it, line, 12)
        }
    }

    // Does nothing.
    fun logDetail(msg: String) {
    }
}
