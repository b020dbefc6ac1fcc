/*
 * Shows a hint layout whose one button dismisses it. listener is called from the dismiss listener,
 * so it hears every way the dialog closes, not just the button.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.R
import click.onSingleClick
import dialog.BaseDialog

/** Tips for taking a good photo of a question; [listener] hears it close. */
class ScanHintDialog(context: Context) : BaseDialog(context) {
    var listener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_hint, null)
        setContentView(view)
        view.findViewById<View>(R.id.btn_ok).onSingleClick { dismiss() }
        // listener is read when the dialog is dismissed, so one set after show is still called.
        setOnDismissListener { listener?.invoke() }
    }
}
