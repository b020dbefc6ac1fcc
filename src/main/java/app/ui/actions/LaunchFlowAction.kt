/*
 * Runs the launch prompt step. It logs the enabled flag and does nothing more when the flag is
 * false. Otherwise it shows a PromptDialog only if DisplayState.canShow() allows it, and logs
 * under the UpgradeHelper tag when it does not. A show that throws is printed and logged under
 * that tag rather than propagated.
 */
package app.ui.actions

import logging.Logger
import common.JoinHelpers
import strings.HiddenStrings
import app.discount.ReminderPrefs
import app.net.DisplayState
import app.ui.dialog.PromptDialog
import app.upgrade.UpgradeHelper
import calculator.currencyconverter.tipcalculator.unitconverter.MainActivity

class LaunchFlowAction(val activity: MainActivity, val enabled: Boolean) :
    () -> Unit {
    override fun invoke() {
        val logger = Logger.logger
        logger.log(
            JoinHelpers.logHidden("GnAqchJkZQ==", "F1kzBKyj", logger)
                .append(HiddenStrings.text("PGgidyZwNXIyZDBEWmEfbxU6IA==", "tBKQzAUQ"))
                .append(enabled)
                .toString()
        )
        if (enabled) {
            val tag = UpgradeHelper.TAG
            if (!DisplayState.canShow()) {
                logger.tag(tag)
                logger.log(HiddenStrings.text("AGUKbzxlDG8aZjBnMXQ6bHtpGFUxZx5hMmUEbiliBmV6KUdmKWw8ZQ==", "quRgHOUy"))
            } else {
                try {
                    PromptDialog(activity).show()
                    // Counted only after show() returns, so a dialog that throws is never added to
                    // the repeat count.
                    ReminderPrefs.repeatCount++
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorLogger = Logger.logger
                    errorLogger.tag(tag)
                    errorLogger.e(e, "")
                }
            }
        }
    }
}
