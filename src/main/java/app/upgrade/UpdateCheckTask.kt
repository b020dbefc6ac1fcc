package app.upgrade

import common.TextHelpers
import common.JoinHelpers
import strings.HiddenStrings
import app.discount.ReminderPrefs
import support.RemoteConfig
import logging.Logger
import org.json.JSONObject
import updatecore.UpdateInfo
import updater.UpdateInfoListener

/**
 * Decides whether an upgrade is offered and reports it through UpgradeHelper.onResult once per
 * call, also for a null state.
 */
class UpdateCheckTask : UpdateInfoListener {
    override fun onUpdateInfo(state: UpdateInfo?) {
        Logger.logger.info(
            JoinHelpers.logHidden("", "", Logger.logger)
                .append(HiddenStrings.text("", "")).append(state).toString()
        )
        var hasUpgrade = false
        // Stored even when null, so a missing state replaces an earlier one.
        UpgradeHelper.installState = state
        if (state != null) {
            val installStatus = state.installStatus
            Logger.logger.info(
                JoinHelpers.logHidden("", "", Logger.logger)
                    .append(
                        HiddenStrings.text(
                            "",
                            ""
                        )
                    ).append(installStatus).toString()
            )
            hasUpgrade = true
            // Only availability 2 with type 1 or 0 allowed counts; anything else reports false.
            if (!(state.availability == 2 && (state.isTypeAllowed(1) || state.isTypeAllowed(0)))) {
                Logger.logger.info(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
                hasUpgrade = false
            } else if (ReminderPrefs.repeatCount >= 2) {
                Logger.logger.info(
                    TextHelpers.logAndGet(
                        "", "", Logger.logger,
                        "", ""
                    )
                )
                hasUpgrade = false
            } else {
                // Unparsable config and a missing key both count as the flag being off.
                val checkUpdates = try {
                    JSONObject(
                        RemoteConfig.getConfig()
                    ).optBoolean(HiddenStrings.text("", ""))
                } catch (e: Exception) {
                    false
                }
                if (!checkUpdates) {
                    Logger.logger.info(
                        TextHelpers.logAndGet(
                            "", "", Logger.logger,
                            "", ""
                        )
                    )
                    hasUpgrade = false
                } else if (installStatus == 11) {
                    Logger.logger.info(TextHelpers.logAndGet("", "", Logger.logger, "", ""))
                    UpgradeHelper.showUpgradeSnackBar()
                    hasUpgrade = false
                }
            }
            Logger.logger.info(
                JoinHelpers.logHidden("", "", Logger.logger)
                    .append(
                        HiddenStrings.text(
                            "",
                            ""
                        )
                    ).append(hasUpgrade).toString()
            )
        }
        Logger.logger.info(
            JoinHelpers.logHidden("", "", Logger.logger)
                .append(HiddenStrings.text("", "")).append(hasUpgrade).toString()
        )
        UpgradeHelper.onResult?.invoke(hasUpgrade)
    }
}
