package beldevik

import android.widget.ImageView
import androidx.datastore.preferences.protobuf.j1_2
import app.dialog.ScanHintDialog
import logging.Logger

class ScanHintDialogShower(private val fragment: BeldeVikFragment) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        Logger.debug(
            androidx.activity.f_2.d(
                "DmkeYxJuFHIyZzhlXXQ=", "v6fxZtWz", Logger,
                "emUZcFdiO3QAbzcgB2w6Yz5lZA==", "qx2uwNh6"
            )
        )
        Logger.tag(BeldeVikFragment.TAG)
        Logger.debug(j1_2.l("", ""))
        ScanHintDialog(fragment.requireContext()).apply { listener = ScanHintListener }.show()
    }
}
