package app.upgrade

import androidx.activity.f_2
import androidx.activity.k_2
import androidx.datastore.preferences.protobuf.j1_2
import app.discount.ReminderPrefs
import support.RemoteConfig
import logging.Logger2
import org.json.JSONObject
import updatecore.UpdateInfo
import updater.UpdateInfoListener

class UpgradeStateListener : UpdateInfoListener {
    override fun onUpdateInfo(state: UpdateInfo?) {
        Logger2.logger.info(
            k_2.c("", "", Logger2.logger)
                .append(j1_2.l("", "")).append(state).toString()
        )
        var hasUpgrade = false
        UpgradeHelper.installState = state
        if (state != null) {
            val installStatus = state.installStatus
            Logger2.logger.info(
                k_2.c("", "", Logger2.logger)
                    .append(
                        j1_2.l(
                            "",
                            ""
                        )
                    ).append(installStatus).toString()
            )
            hasUpgrade = true
            if (!(state.availability == 2 && (state.isTypeAllowed(1) || state.isTypeAllowed(0)))) {
                Logger2.logger.info(f_2.d("", "", Logger2.logger, "", ""))
                hasUpgrade = false
            } else if (ReminderPrefs.repeatCount >= 2) {
                Logger2.logger.info(
                    f_2.d(
                        "", "", Logger2.logger,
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
                    Logger2.logger.info(
                        f_2.d(
                            "", "", Logger2.logger,
                            "", ""
                        )
                    )
                    hasUpgrade = false
                } else if (installStatus == 11) {
                    Logger2.logger.info(f_2.d("", "", Logger2.logger, "", ""))
                    UpgradeHelper.showUpgradeSnackBar()
                    hasUpgrade = false
                }
            }
            Logger2.logger.info(
                k_2.c("", "", Logger2.logger)
                    .append(
                        j1_2.l(
                            "",
                            ""
                        )
                    ).append(hasUpgrade).toString()
            )
        }
        Logger2.logger.info(
            k_2.c("", "", Logger2.logger)
                .append(j1_2.l("", "")).append(hasUpgrade).toString()
        )
        UpgradeHelper.onResult?.invoke(hasUpgrade)
    }
}
