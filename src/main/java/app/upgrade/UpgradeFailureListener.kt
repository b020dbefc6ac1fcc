package app.upgrade

import android.widget.Toast
import androidx.activity.f_2
import calculator.currencyconverter.tipcalculator.unitconverter.R
import logging.Logger2
import updatecore.UpdateInfo
import updater.UpdateInfoListener
import updater.UpdateSdk

class UpgradeFailureListener : UpdateInfoListener {
    override fun onUpdateInfo(info: UpdateInfo?) {
        val context = UpgradeHelper.activity ?: return
        info ?: return

        if (info.availability == 2 && (info.isTypeAllowed(1) || info.isTypeAllowed(0))) {
            Logger2.logger.info(f_2.d("", "", Logger2.logger, "", ""))
            val started =
                UpgradeHelper.manager.startUpdate(context, info) == 1
            if (started) {
                Logger2.logger.info(f_2.d("", "", Logger2.logger, "", ""))
            }
            return
        }

        when (info.installStatus) {
            11 -> {
                Logger2.logger.info(f_2.d("", "", Logger2.logger, "", ""))
                try {
                    UpdateSdk.application?.let { ctx -> UpdateSdk.getClient(ctx)?.completeUpdate() }
                } catch (t: Throwable) {
                    UpdateSdk.logError("umia", t)
                }
            }

            2,
            3,
            1 -> {
                Logger2.logger.info(f_2.d("", "", Logger2.logger, "", ""))
                Toast.makeText(context, context.getString(R.string.net_err_tip), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
