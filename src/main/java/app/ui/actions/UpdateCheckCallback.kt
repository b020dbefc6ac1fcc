/*
 * Receives a Boolean result, logs a message, and works out whether a request is needed. It runs
 * MainActivity's launch flow at once when ConsentState is not visible. While it is visible, the
 * work is stored as ConsentState's dismiss callback to run later.
 */
package app.ui.actions

import logging.Logger
import common.TextHelpers
import app.net.ConsentState
import calculator.currencyconverter.tipcalculator.unitconverter.MainActivity

class UpdateCheckCallback(val activity: MainActivity, val previous: Boolean) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val logger = Logger.logger
        val message = TextHelpers.logAndGet(
            "J3AXchdkZQ==",
            "kDeSi0rA",
            logger,
            "s43i59CnHm4ddHljBWw_YjRjaw==",
            "pYVejwn7"
        )
        logger.log(message)
        // True only when the new value is true and the earlier one was false; for example, it=true
        // with previous=true gives false.
        val boolNeedRequest = it && !previous
        if (!ConsentState.visible) {
            MainActivity.runLaunchFlow(activity, boolNeedRequest)
        } else {
            ConsentState.dismissCallback =
                PendingLaunchFlowAction(activity, boolNeedRequest)
        }
    }
}
