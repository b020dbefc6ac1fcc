package beldevik

import strings.HiddenStrings
import logging.Logger
import util.EventLogger
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout

class ShutterClickListener(private val fragment: BeldeVikFragment) : (DJRoundLinearLayout) -> Unit {
    override fun invoke(v: DJRoundLinearLayout) {
        Logger.debug(
            common.TextHelpers.logAndGet(
                "M2kjYxducXJQZzdlKHQ=", "aZcSyNeD", Logger,
                "DGE9dAZyNyAxdSF0XG5TYx5pAGsmZA==", "ioW2UYQO"
            )
        )

        EventLogger.logEvent(HiddenStrings.text("", ""))
        // The event is logged on every tap, before the permission check and whatever its outcome.
        BeldeVikFragment.requireScanPermission(fragment, TakePhotoAction(fragment))
    }
}
