package app.debug.toggles

import android.widget.CompoundButton
import android.widget.Toast
import strings.HiddenStrings
import app.discount.PreferenceSettings
import calculator.currencyconverter.tipcalculator.unitconverter.ui.test.DebugActivity

class ToastToggleListener(private val activity: DebugActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val settings: PreferenceSettings = PreferenceSettings
        settings.debugModeEnabled = isChecked
        if (isChecked) {
            Toast.makeText(
                activity,
                HiddenStrings.text("", ""),
                Toast.LENGTH_SHORT
            ).show()
            // decoded text that is not used any further
            HiddenStrings.text("", "")
        } else {
            Toast.makeText(
                activity,
                HiddenStrings.text("", ""),
                Toast.LENGTH_SHORT
            ).show()
            // decoded text that is not used any further
            HiddenStrings.text("", "")
        }
    }
}
