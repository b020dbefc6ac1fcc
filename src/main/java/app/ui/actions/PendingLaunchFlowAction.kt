/*
 * Deferred form of the launch flow: invoking it calls MainActivity.runLaunchFlow with the stored
 * activity and flag.
 */
package app.ui.actions

import calculator.currencyconverter.tipcalculator.unitconverter.MainActivity

class PendingLaunchFlowAction(val activity: MainActivity, val enabled: Boolean) :
    () -> Unit {
    override fun invoke() {
        MainActivity.runLaunchFlow(activity, enabled)
    }
}
