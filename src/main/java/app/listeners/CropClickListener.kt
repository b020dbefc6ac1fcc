/*
 * Handles clicks by actionId. Id 1 logs, reports true to a ConfirmDialog's callback and then
 * closes the dialog. Every other id focuses the tax-rate field of a CurrencyInputHolder and shows
 * its keyboard.
 */
package app.listeners

import android.view.View
import strings.HiddenStrings
import app.dialog.ConfirmDialog
import logging.Logger
import databinding.CurrencyInputHolder

class CropClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                val dlg = target as ConfirmDialog
                Logger.instance.apply {
                    tag(ConfirmDialog.tag)
                    log(HiddenStrings.text("MW8eZh9yWiBTdS50KW5CYwdpFWsUZA==", "EpmfJ15c"))
                }
                // The callback gets true before dismiss, so it runs while the dialog is still
                // showing. A null callback is skipped, and the dialog still closes.
                dlg.callback?.invoke(true)
                dlg.dismiss()
            }
            else -> {
                val holder = target as CurrencyInputHolder
                holder.etTaxRate.apply {
                    // The field is focused before it is passed to showKeyBoard.
                    requestFocus()
                    HiddenStrings.text("JHQ-YT5SCXRl", "zdAjFh9v")
                    holder.keyboard.showKeyBoard(this)
                }
            }
        }
    }
}
