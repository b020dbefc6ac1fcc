package beldevik

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.lifecycleScope
import logging.Logger
import util.EventLogger
import app.net.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionCheckAction(private val fragment: BeldeVikFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) {
            Logger.tag(BeldeVikFragment.TAG)
            Logger.warn(j1_2.l("", ""))
            return
        }

        val context = fragment.requireContext()
        if (ContextCompat.checkSelfPermission(context, PermissionHelper.CAMERA_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            Logger.tag(BeldeVikFragment.TAG)
            Logger.warn(j1_2.l("", ""))
            fragment.onCameraPermissionDenied(false, false)
            return
        }

        val containsDrawPanel = fragment.imageCapture ?: run {
            Logger.tag(BeldeVikFragment.TAG)
            Logger.warn(j1_2.l("", ""))
            fragment.startCamera()
            return
        }

        try {
            fragment.lifecycleScope.launch(Dispatchers.Main, block = TakePhotoTask(containsDrawPanel, fragment))
        } catch (e: Exception) {
            Logger.e(
                e,
                android.support.v4.media.session.a_2.f(Logger, BeldeVikFragment.TAG)
                    .append(j1_2.l("", ""))
                    .append(e.message).toString()
            )
            EventLogger.log(j1_2.l("", "") + e.message)
        }
    }
}
