package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.datastore.preferences.protobuf.j1_2
import app.dialog.ConfirmDialog
import app.locale.BitmapSaver
import logging.Logger2
import app.net.CaptureRunnable
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiImageEditActivity
import v4.CurrencyInputHolder

class CropClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val host = target as AiImageEditActivity
                CaptureRunnable.track(j1_2.l("EWgVYx1tVnJaXzlsL2Nr", "grExcfxS"))
                // No bitmap, a null URI from saving, or an exception while saving all cancel and
                // finish, so the screen always closes.
                val bitmap = host.getBinding().cropView.croppedBitmap
                if (bitmap != null) {
                    try {
                        val uri = BitmapSaver.save(host, bitmap)
                        if (uri != null) {
                            // The saved image URI goes back to the caller as a string extra under
                            // EXTRA_SOURCE.
                            val result = Intent().putExtra(AiImageEditActivity.EXTRA_SOURCE, uri.toString())
                            host.setResult(Activity.RESULT_OK, result)
                            host.finish()
                        } else {
                            host.cancelAndFinish()
                        }
                    } catch (e: Exception) {
                        val logger = Logger2.instance
                        logger.logError(
                            e, android.support.v4.media.session.a_2.f(logger, AiImageEditActivity.logTag)
                                .append(j1_2.l("N3ICbwQgRWVFdShuL24FIAhyGXABZV0gUG1ZZwQ6IA==", "98aEOLIC"))
                                .append(e.message).toString()
                        )
                        host.cancelAndFinish()
                    }
                } else {
                    host.cancelAndFinish()
                }
            }
            1 -> {
                val dlg = target as ConfirmDialog
                Logger2.instance.apply {
                    setTag(ConfirmDialog.tag)
                    log(j1_2.l("MW8eZh9yWiBTdS50KW5CYwdpFWsUZA==", "EpmfJ15c"))
                }
                // Callback runs before dismiss so it still sees the dialog's state; a null
                // callback only dismisses.
                dlg.callback?.invoke()
                dlg.dismiss()
            }
            else -> {
                val holder = target as CurrencyInputHolder
                holder.secondaryInput.apply {
                    // Same as the primary field, but focuses and opens the keyboard for the
                    // secondary input.
                    requestFocus()
                    j1_2.l("JHQ-YT5SCXRl", "zdAjFh9v")
                    holder.keyboard.showKeyBoard(this)
                }
            }
        }
    }
}
