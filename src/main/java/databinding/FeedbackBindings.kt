/*
 * Binds three feedback screens: the form, a photo-source sheet and a success dialog. The form is
 * bound from a view that already exists, while the sheet and the success dialog inflate their own
 * layouts without a parent and then resolve their buttons from the result.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.R

class ActivityFeedbackBinding(private val root: View) : ViewBinding {
    val ivClose: View = root.findViewById(R.id.iv_close)
    val etFeedback: EditText = root.findViewById(R.id.et_feedback)
    /**
     * Typed as LinearLayout so callers can add or remove child views without a cast.
     */
    val llPhotos: LinearLayout = root.findViewById(R.id.ll_photos)
    val btnAddPhoto: View = root.findViewById(R.id.btn_add_photo)
    val btnSend: View = root.findViewById(R.id.btn_send)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityFeedbackBinding(view)
    }
}

class PhotoPickBinding(private val root: LinearLayout) : ViewBinding {
    val btnCancel: View = root.findViewById(R.id.btn_cancel)
    val btnTakePhoto: View = root.findViewById(R.id.btn_take_photo)
    val btnFromGallery: View = root.findViewById(R.id.btn_from_gallery)

    /**
     * Overrides getRoot with the narrower LinearLayout return type, which Kotlin allows because it
     * is a subtype of View.
     */
    override fun getRoot(): LinearLayout = root

    companion object {
        /**
         * The cast throws ClassCastException when dialog_photo_pick's root is not a LinearLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = PhotoPickBinding(inflater.inflate(R.layout.dialog_photo_pick, null) as LinearLayout)
    }
}

/**
 * Holds only btnOk; the dialog's text comes entirely from its layout.
 */
class FeedbackSuccessBinding(private val root: View) : ViewBinding {
    val btnOk: View = root.findViewById(R.id.btn_ok)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FeedbackSuccessBinding(inflater.inflate(R.layout.dialog_feedback_success, null))
    }
}
