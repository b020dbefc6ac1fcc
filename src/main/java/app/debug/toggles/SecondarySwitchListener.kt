package app.debug.toggles

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.discount.PreferenceSettings
import v4.SettingsScreen

class SecondarySwitchListener(private val screen: SettingsScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val settings: PreferenceSettings = PreferenceSettings
        val otherSwitch: SwitchCompat = screen.secondarySwitch
        var toUse: Int
        if (isChecked) {
            toUse = 0x1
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
