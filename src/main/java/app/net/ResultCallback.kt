package app.net

import androidx.activity.result.ActivityResultCallback
import strings.HiddenStrings
import logging.Logger
import ui.select.SelectionListener

class ResultCallback(val kind: Int, val callback: (Any?) -> Unit) :
    ActivityResultCallback<Any?>,
    SelectionListener {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val granted = result as Boolean
                val logger = Logger.LoggerCompanion
                logger.log(
                    logging.LogStart.begin(
                        logger,
                        PermissionHelper.rationaleKey
                    )
                        .append(
                            HiddenStrings.text(
                                "",
                                ""
                            )
                        ).append(granted)
                        .toString()
                )

                callback.invoke(granted)
            }

            else -> {
                val success = result as Boolean
                val photo = com.google.fb.a_2.a
                if (photo != null && success) {
                    callback.invoke(photo)
                }
            }
        }
    }

    override fun onSelected(value: Any?) {
        callback.invoke(value as String)
    }

}
