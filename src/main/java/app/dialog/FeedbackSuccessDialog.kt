/*
 * Shows a one-button confirmation dialog whose view is inflated lazily on first use in onCreate
 * and is closed through its OK button.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import click.onSingleClick
import databinding.FeedbackSuccessBinding
import dialog.BaseDialog

class FeedbackSuccessDialog(context: Context): BaseDialog(context) {
    private val binding: FeedbackSuccessBinding by lazy {
        FeedbackSuccessBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnOk.onSingleClick {
            this.dismiss()
        }
        // Outside touches no longer close the dialog; this call leaves the back key unchanged.
        setCanceledOnTouchOutside(false)

    }



}
