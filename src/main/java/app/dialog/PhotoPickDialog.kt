/*
 * Offers a bottom-aligned choice of camera, gallery or cancel, and hands each photo choice back to
 * the FeedbackActivity that created it. Each photo button dismisses the dialog first and then
 * calls the activity's matching permission check, so the activity carries on after the dialog is
 * gone.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback.FeedbackActivity
import databinding.PhotoPickBinding
import dialog.BaseDialog

class PhotoPickDialog(private val activity: FeedbackActivity) : BaseDialog(activity) {

    /**
     * Inflated when the dialog is constructed, before onCreate attaches it.
     */
    private val binding = PhotoPickBinding.inflate(LayoutInflater.from(activity))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.gravity = Gravity.BOTTOM

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnTakePhoto.setOnClickListener {
            dismiss()
            activity.checkCameraPermission()
        }

        binding.btnFromGallery.setOnClickListener {
            dismiss()
            activity.checkGalleryPermission()
        }
    }

    override fun show() {
        // An exception thrown while showing is printed and swallowed, so callers do not receive
        // it.
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
