package beldevik

import strings.HiddenStrings
import app.ads2.DefaultAdUnitProvider
import logging.Logger
import util.EventLogger

class GalleryPickAction(private val fragment: BeldeVikFragment) : () -> Unit {
    override fun invoke() {
        Logger.tag(BeldeVikFragment.TAG)
        Logger.debug(HiddenStrings.text("", ""))
        try {
            // The flag is set before the picker opens, and it stays set if launching fails.
            DefaultAdUnitProvider.adShowing = true
            fragment.pickImageLauncher.launch(HiddenStrings.text("", ""))
        } catch (e: Exception) {
            Logger.tag(BeldeVikFragment.TAG)
            Logger.e(e, HiddenStrings.text("", ""))
            EventLogger.log(HiddenStrings.text("", "") + e.message)
        }
    }
}
