/*
 * Refreshes the settings list held in the given activity's binding whenever this object is
 * invoked.
 */
package app.picker

import calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.GeneralSettingsActivity

class InitContainerViewCoroutine(private val activity: GeneralSettingsActivity) {
    suspend operator fun invoke() {
        activity.binding().settingsList.refresh()
    }
}
