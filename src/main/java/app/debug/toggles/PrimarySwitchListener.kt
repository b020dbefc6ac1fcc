package app.debug.toggles

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.discount.PreferenceSettings
import v4.SettingsScreen

class PrimarySwitchListener(private val screen: SettingsScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val settings: PreferenceSettings = PreferenceSettings
        val otherSwitch: SwitchCompat = screen.primarySwitch
        var toUse: Int
        if (isChecked) {
            toUse = 0x2
            settings.setLimit(toUse)
            if (otherSwitch.isChecked()) {
                otherSwitch.setChecked(false)
            }
        } else {
            if (!otherSwitch.isChecked()) {
                toUse = 0x0
                settings.setLimit(toUse)
            }
        }
    }
}
