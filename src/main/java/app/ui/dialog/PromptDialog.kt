package app.ui.dialog

import app.dialog.ConfirmDialog
import app.upgrade.UpdateStartListener
import calculator.currencyconverter.tipcalculator.unitconverter.MainActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import updater.UpdateSdk

/** The upgrade prompt: on yes, the update service is asked again and the offered update starts. */
class PromptDialog(private val activity: MainActivity) {
    fun show() {
        // A no answer changes nothing; UpdateStartListener starts the update once the info
        // arrives.
        ConfirmDialog(activity, { update ->
            if (update) UpdateSdk.requestUpdateInfo(UpdateStartListener())
        }, activity.getString(R.string.app_up_prompt), activity.getString(R.string.app_up_now), 0).show()
    }
}
