package beldevik

import androidx.datastore.preferences.protobuf.j1_2
import app.ads2.DefaultAdUnitProvider
import logging.Logger
import util.EventLogger

class CameraStartAction(private val fragment: BeldeVikFragment) : () -> Unit {
    override fun invoke() {
        Logger.tag(BeldeVikFragment.TAG)
        Logger.debug(j1_2.l("", ""))
        try {
            DefaultAdUnitProvider.adShowing = true
            fragment.pickImageLauncher.launch(j1_2.l("", ""))
        } catch (e: Exception) {
            Logger.tag(BeldeVikFragment.TAG)
            Logger.e(e, j1_2.l("", ""))
            EventLogger.log(j1_2.l("", "") + e.message)
        }
    }
}
