package beldevik

import android.widget.ImageView
import logging.Logger

class GalleryClickListener(private val fragment: BeldeVikFragment) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        Logger.debug(
            common.TextHelpers.logAndGet(
                "M2kjYxducXJQZzdlKHQ=", "wEF0A3Oy", Logger,
                "NWEcbBNyTiBTdS50KW5CYwdpFWsUZA==", "1a2ZgruG"
            )
        )
        // The gallery also needs the camera permission. When it is missing, the grant opens the
        // camera, not the gallery.
        BeldeVikFragment.requireScanPermission(fragment, GalleryPickAction(fragment))
    }
}
