package beldevik

import androidx.datastore.preferences.protobuf.j1_2
import app.ads2.DefaultAdUnitProvider
import logging.Logger2
import util.EventLogger

class CameraStartAction(private val fragment: BeldeVikFragment) : () -> Unit {
    override fun invoke() {
        Logger2.tag(BeldeVikFragment.TAG)
        Logger2.debug(j1_2.l("", ""))
        try {
            DefaultAdUnitProvider.adShowing = true
            fragment.pickImageLauncher.launch(j1_2.l("", ""))
        } catch (e: Exception) {
            Logger2.tag(BeldeVikFragment.TAG)
            Logger2.e(e, j1_2.l("", ""))
            EventLogger.log(j1_2.l("", "") + e.message)
        }
    }
}
