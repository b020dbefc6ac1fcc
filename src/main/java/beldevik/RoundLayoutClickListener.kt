package beldevik

import androidx.datastore.preferences.protobuf.j1_2
import logging.Logger
import util.EventLogger
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundLinearLayout

class RoundLayoutClickListener(private val fragment: BeldeVikFragment) : (DJRoundLinearLayout) -> Unit {
    override fun invoke(v: DJRoundLinearLayout) {
        Logger.debug(
            androidx.activity.f_2.d(
                "M2kjYxducXJQZzdlKHQ=", "aZcSyNeD", Logger,
                "DGE9dAZyNyAxdSF0XG5TYx5pAGsmZA==", "ioW2UYQO"
            )
        )

        EventLogger.logEvent(j1_2.l("", ""))
        BeldeVikFragment.requireScanPermission(fragment, PermissionCheckAction(fragment))
    }
}
