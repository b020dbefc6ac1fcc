package beldevik

import androidx.datastore.preferences.protobuf.j1_2
import app.ads2.DefaultAdUnitProvider
import app.log.AppLog
import app.net.ErrorReporter

class CameraStartAction(private val fragment: BeldeVikFragment) : () -> Unit {
    override fun invoke() {
        AppLog.tag(BeldeVikFragment.TAG)
        AppLog.debug(j1_2.l("", ""))
        try {
            DefaultAdUnitProvider.adShowing = true
            fragment.pickImageLauncher.a(j1_2.l("", ""))
        } catch (e: Exception) {
            AppLog.tag(BeldeVikFragment.TAG)
            AppLog.error(e, j1_2.l("", ""))
            ErrorReporter.log(j1_2.l("", "") + e.message)
        }
    }
}
