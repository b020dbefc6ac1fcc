package beldevik

import android.widget.ImageView
import strings.HiddenStrings
import app.dialog.ScanHintDialog
import logging.Logger

class ScanHintDialogShower(private val fragment: BeldeVikFragment) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        Logger.debug(
            common.TextHelpers.logAndGet(
                "DmkeYxJuFHIyZzhlXXQ=", "v6fxZtWz", Logger,
                "emUZcFdiO3QAbzcgB2w6Yz5lZA==", "qx2uwNh6"
            )
        )
        Logger.tag(BeldeVikFragment.TAG)
        Logger.debug(HiddenStrings.text("", ""))
        ScanHintDialog(fragment.requireContext()).apply { listener = ScanHintListener }.show()
    }
}
