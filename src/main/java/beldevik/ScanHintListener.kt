package beldevik

import logging.Logger

/** Told when the scan tips are closed. */
object ScanHintListener : () -> Unit {
    /**
     * Only logs; closing the tips changes no state.
     */
    override fun invoke() {
        Logger.tag(BeldeVikFragment.TAG)
        Logger.debug("scan hint closed")
    }
}
