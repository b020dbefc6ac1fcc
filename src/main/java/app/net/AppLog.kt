package app.net

import android.annotation.SuppressLint
import android.util.Log

import androidx.datastore.preferences.protobuf.j1_2
import diagnostics.FbLogger

@SuppressLint(
    value = [
        "LogNotTimber",
    ]
)
object AppLog {

    private val TAG =
        j1_2.l(
            "",
            ""
        )
    private val TAG_INFO =
        j1_2.l(
            "",
            ""
        )
    private val TAG_DBG =
        j1_2.l(
            "",
            ""
        )
    private val TAG_ERR =
        j1_2.l(
            "",
            ""
        )

    // Does nothing.
    fun logMessage(msg: String) {
    }

    fun logInfo(msg: String) {
        EventLog.log(
            j1_2.l(
                "",
                ""
            ),
            msg.toString()
        )
        val line = j1_2.l(
            "",
            ""
        ) + msg
        FbLogger.application?.let {
            if (FbLogger.isDebug) Log.i(
                "FbLogger",
                line
            )
            j1_2.J(it, line, 12)
        }
    }

    // Does nothing.
    fun logDetail(msg: String) {
    }
}
