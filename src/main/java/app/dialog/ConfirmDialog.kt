/*
 * Builds a two-button confirm dialog from its layout when it is created. The message and the
 * confirm label come from the constructor, and the confirm button turns red when the danger bit is
 * set in flags. Both buttons hand the dialog and the code 1 to click listener classes, which
 * decide what reaches callback.
 */
package app.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import calculator.currencyconverter.tipcalculator.unitconverter.R
import app.listeners.CropClickListener
import app.listeners.ToggleClickListener
import dialog.BaseDialog

/**
 * Asks before an action: [message], and a button [positive] that confirms it, in red when [flags]
 * holds [FLAG_DANGER]; [callback] hears true on confirm.
 */
class ConfirmDialog(
    activity: Activity,
    val callback: ((Boolean) -> Unit)?,
    private val message: String,
    private val positive: String,
    private val flags: Int,
) : BaseDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null)
        setContentView(view)
        view.findViewById<TextView>(R.id.tv_message).text = message
        val confirm = view.findViewById<TextView>(R.id.btn_confirm)
        confirm.text = positive
        // This is a bit test, so flags may carry other bits: flags 17 (16 + 1) is still red, while
        // flags 1 is not.
        if (flags and FLAG_DANGER != 0) confirm.setBackgroundResource(R.color.red_delete)
        confirm.setOnClickListener(CropClickListener(this, 1))
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(ToggleClickListener(this, 1))
    }

    companion object {
        const val FLAG_DANGER = 16
        const val tag = "ConfirmDialog"
    }
}
