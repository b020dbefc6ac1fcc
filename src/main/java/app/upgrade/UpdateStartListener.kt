package app.upgrade

import android.widget.Toast
import common.TextHelpers
import calculator.currencyconverter.tipcalculator.unitconverter.R
import logging.Logger
import updatecore.UpdateInfo
import updater.UpdateInfoListener
import updater.UpdateSdk

class UpdateStartListener : UpdateInfoListener {
    override fun onUpdateInfo(info: UpdateInfo?) {
        // Without an activity or info, nothing happens and no message is shown.
        val context = UpgradeHelper.activity ?: return
        info ?: return

        if (info.availability == 2 && (info.isTypeAllowed(1) || info.isTypeAllowed(0))) {
            Logger.logger.info(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
            val started =
                UpgradeHelper.manager.startUpdate(context, info) == 1
            if (started) {
                Logger.logger.info(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
            }
            // An offered update returns here, so the status branches run only when no update is
            // offered.
            return
        }

        when (info.installStatus) {
            11 -> {
                Logger.logger.info(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
                // A failure is logged, not rethrown.
                try {
                    UpdateSdk.application?.let { ctx -> UpdateSdk.getClient(ctx)?.completeUpdate() }
                } catch (t: Throwable) {
                    UpdateSdk.logError("umia", t)
                }
            }

            // Statuses 1, 2 and 3 show the network error toast; all other statuses do nothing.
            2,
            3,
            1 -> {
                Logger.logger.info(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
                Toast.makeText(context, context.getString(R.string.net_err_tip), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
