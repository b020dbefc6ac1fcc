package app.tip.ui

import android.view.View
import app.discount.CaptureController

class ResetPreferencesLambda(
    private val tipFragment: TipFragment
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed && tipFragment.isAdded) {
            // Restore every stored setting to its default
            CaptureController.useDefaults = true
            CaptureController.billText = ""
            CaptureController.tipText = ""
            CaptureController.taxText = ""
            CaptureController.taxIncluded = false
            CaptureController.peopleText = ""
            CaptureController.showTip = true
            CaptureController.showTax = true
            CaptureController.showSplit = true
            CaptureController.showRounding = true
            tipFragment.clearSettings()
            tipFragment.binding.resetView.setVisibility(View.GONE)
        }
    }
}
