package beldevik

import android.widget.ImageView
import logging.Logger2

class ImageClickAction(private val fragment: BeldeVikFragment) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        Logger2.debug(
            androidx.activity.f_2.d(
                "M2kjYxducXJQZzdlKHQ=", "wEF0A3Oy", Logger2,
                "NWEcbBNyTiBTdS50KW5CYwdpFWsUZA==", "1a2ZgruG"
            )
        )
        BeldeVikFragment.requireScanPermission(fragment, CameraStartAction(fragment))
    }
}
