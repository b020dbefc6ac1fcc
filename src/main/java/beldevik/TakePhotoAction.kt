package beldevik

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import strings.HiddenStrings
import androidx.lifecycle.lifecycleScope
import logging.Logger
import util.EventLogger
import app.net.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TakePhotoAction(private val fragment: BeldeVikFragment) : () -> Unit {
    override fun invoke() {
        // A detached fragment has no context, and requireContext below would throw.
        if (!fragment.isAdded) {
            Logger.tag(BeldeVikFragment.TAG)
            Logger.warn(HiddenStrings.text("", ""))
            return
        }

        val context = fragment.requireContext()
        // A missing permission is reported as a denial without asking for it.
        if (ContextCompat.checkSelfPermission(context, PermissionHelper.CAMERA_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            Logger.tag(BeldeVikFragment.TAG)
            Logger.warn(HiddenStrings.text("", ""))
            fragment.onCameraPermissionDenied(false, false)
            return
        }

        // With no camera yet, one is created and this shot is dropped; the user has to press
        // again.
        val camera = fragment.imageCapture ?: run {
            Logger.tag(BeldeVikFragment.TAG)
            Logger.warn(HiddenStrings.text("", ""))
            fragment.startCamera()
            return
        }

        try {
            fragment.lifecycleScope.launch(Dispatchers.Main, block = TakePhotoTask(camera, fragment))
        } catch (e: Exception) {
            Logger.e(
                e,
                logging.LogStart.begin(Logger, BeldeVikFragment.TAG)
                    .append(HiddenStrings.text("", ""))
                    .append(e.message).toString()
            )
            EventLogger.log(HiddenStrings.text("", "") + e.message)
        }
    }
}
