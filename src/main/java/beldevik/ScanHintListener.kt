package beldevik

import logging.Logger2

/** Told when the scan tips are closed. */
object ScanHintListener : () -> Unit {
    override fun invoke() {
        Logger2.tag(BeldeVikFragment.TAG)
        Logger2.debug("scan hint closed")
    }
}
