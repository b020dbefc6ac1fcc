package beldevik

import android.widget.ImageView
import logging.Logger2

class FlashToggleClickListener(private val fragment: BeldeVikFragment) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        Logger2.debug(
            androidx.activity.f_2.d(
                "M2kjYxducXJQZzdlKHQ=", "zUtVG0xx", Logger2,
                "NGwRcx4gVXVFdDVuZmMOaQhrE2Q=", "j2HeaW5U"
            )
        )

        fragment.flashOn = !fragment.flashOn
        fragment.updateFlash()
    }
}
