package app.upgrade

import android.widget.Toast
import androidx.activity.f_2
import calculator.currencyconverter.tipcalculator.unitconverter.R
import logging.Logger2
import updatecore.UpdateInfo
import updater.UpdateInfoListener
import updater.UpdateSdk

class UpgradeFailureListener : UpdateInfoListener {
    override fun onUpdateInfo(r: UpdateInfo?) {
        val context = UpgradeHelper.activity ?: return
        r ?: return

        if (r.availability == 2 && (r.isTypeAllowed(1) || r.isTypeAllowed(0))) {
            Logger2.logger.info(f_2.d("", "", Logger2.logger, "", ""))
            val started =
                UpgradeHelper.manager.startUpdate(context, r) == 1
            if (started) {
                Logger2.logger.info(f_2.d("", "", Logger2.logger, "", ""))
            }
            return
        }

        when (r.installStatus) {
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
