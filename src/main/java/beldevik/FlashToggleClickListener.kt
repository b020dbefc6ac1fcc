package beldevik

import android.widget.ImageView
import logging.Logger

class FlashToggleClickListener(private val fragment: BeldeVikFragment) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        Logger.debug(
            common.TextHelpers.logAndGet(
                "M2kjYxducXJQZzdlKHQ=", "zUtVG0xx", Logger,
                "NGwRcx4gVXVFdDVuZmMOaQhrE2Q=", "j2HeaW5U"
            )
        )

        fragment.flashOn = !fragment.flashOn
        fragment.updateFlash()
    }
}
