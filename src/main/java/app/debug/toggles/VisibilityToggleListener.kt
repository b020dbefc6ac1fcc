package app.debug.toggles

import android.view.View
import android.widget.CompoundButton
import app.discount.PreferenceSettings
import v4.SettingsScreen

class VisibilityToggleListener(private val screen: SettingsScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val settings: PreferenceSettings = PreferenceSettings
        val flag: Boolean = isChecked
        var isChecked2: Boolean = flag
        settings.showDetails = isChecked2
        screen.detailsView.setVisibility(if (isChecked2) View.VISIBLE else View.GONE)
    }
}
