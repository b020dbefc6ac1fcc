/*
 * Collects a feedback text and any number of photos, then sends them and closes. Photos come from
 * the gallery picker or from the camera's preview bitmap, which is first saved as a JPEG in the
 * cache. Each photo gets a thumbnail in the photo row and its Uri in photos. Sending runs on the
 * IO dispatcher, shows the server's reply as a toast and sets the success-dialog flag before
 * finishing.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.dialog.PhotoPickDialog
import base.BaseActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import click.onSingleClick
import feedback.FeedbackClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import state.FeedbackState
import toast.ToastUtil
import databinding.ActivityFeedbackBinding

/** Feedback: a text and photos (camera or gallery), sent to the feedback server. */
class FeedbackActivity : BaseActivity() {
    private val binding by lazy { ActivityFeedbackBinding.bind(findViewById(R.id.feedback_root)) }
    private val photos = ArrayList<Uri>()

    /**
     * Result launchers are registered as fields, as AndroidX requires them to be registered before
     * the activity is started.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) addPhoto(uri)
    }
    /**
     * TakePicturePreview hands back a bitmap, not a file, so the bitmap is saved to get a Uri.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) addPhoto(saved(bitmap))
    }
    /**
     * The camera opens only once the permission is granted; a refusal does nothing.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) cameraLauncher.launch(null)
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        binding.ivClose.onSingleClick { finish() }
        binding.btnAddPhoto.onSingleClick { PhotoPickDialog(this).show() }
        binding.btnSend.onSingleClick { send() }
    }

    fun checkCameraPermission() = cameraPermission.launch(Manifest.permission.CAMERA)

    /** The system's picker needs no permission of its own. */
    fun checkGalleryPermission() = galleryLauncher.launch("image/*")

    private fun addPhoto(uri: Uri) {
        photos.add(uri)
        val size = resources.getDimensionPixelSize(R.dimen.feedback_photo_size)
        // The thumbnail is inserted before the row's last child, which stays last. A 96px size
        // gives a 12px end margin.
        binding.llPhotos.addView(ImageView(this).apply {
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageURI(uri)
        }, binding.llPhotos.childCount - 1)
    }

    private fun saved(bitmap: Bitmap): Uri {
        val file = File(cacheDir, "feedback_${System.currentTimeMillis()}.jpg")
        // Saved as a JPEG at quality 90, named by the current millis.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private fun send() {
        val text = binding.etFeedback.text.toString()
        // A blank text only shows a toast; nothing is sent.
        if (text.isBlank()) {
            ToastUtil.show(this, getString(R.string.feedback_empty))
            return
        }
        lifecycleScope.launch {
            // toList passes a copy, so the photos as they are at this moment are what gets sent.
            val answer = withContext(Dispatchers.IO) { FeedbackClient.send(text, photos.toList()) }
            ToastUtil.show(this@FeedbackActivity, answer)
            FeedbackState.showSuccessDialog = true
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
