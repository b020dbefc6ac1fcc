package app.upgrade

import androidx.activity.f_2
import androidx.activity.k_2
import androidx.datastore.preferences.protobuf.j1_2
import app.discount.ReminderPrefs
import support.RemoteConfig
import logging.Logger
import org.json.JSONObject
import updatecore.UpdateInfo
import updater.UpdateInfoListener

class UpgradeStateListener : UpdateInfoListener {
    override fun onUpdateInfo(state: UpdateInfo?) {
        Logger.logger.info(
            k_2.c("", "", Logger.logger)
                .append(j1_2.l("", "")).append(state).toString()
        )
        var hasUpgrade = false
        UpgradeHelper.installState = state
        if (state != null) {
            val installStatus = state.installStatus
            Logger.logger.info(
                k_2.c("", "", Logger.logger)
                    .append(
                        j1_2.l(
                            "",
                            ""
                        )
                    ).append(installStatus).toString()
            )
            hasUpgrade = true
            if (!(state.availability == 2 && (state.isTypeAllowed(1) || state.isTypeAllowed(0)))) {
                Logger.logger.info(f_2.d("", "", Logger.logger, "", ""))
                hasUpgrade = false
            } else if (ReminderPrefs.repeatCount >= 2) {
                Logger.logger.info(
                    f_2.d(
                        "", "", Logger.logger,
                        "", ""
                    )
                )
                hasUpgrade = false
            } else {
                val checkUpdates = try {
                    JSONObject(
                        RemoteConfig.getConfig()
                    ).optBoolean(j1_2.l("", ""))
                } catch (e: Exception) {
                    false
                }
                if (!checkUpdates) {
                    Logger.logger.info(
                        f_2.d(
                            "", "", Logger.logger,
                            "", ""
                        )
                    )
                    hasUpgrade = false
                } else if (installStatus == 11) {
                    Logger.logger.info(f_2.d("", "", Logger.logger, "", ""))
                    UpgradeHelper.showUpgradeSnackBar()
                    hasUpgrade = false
                }
            }
            Logger.logger.info(
                k_2.c("", "", Logger.logger)
                    .append(
                        j1_2.l(
                            "",
                            ""
                        )
                    ).append(hasUpgrade).toString()
            )
        }
        Logger.logger.info(
            k_2.c("", "", Logger.logger)
                .append(j1_2.l("", "")).append(hasUpgrade).toString()
        )
        UpgradeHelper.onResult?.invoke(hasUpgrade)
    }
}
