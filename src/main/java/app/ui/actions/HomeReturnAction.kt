/*
 * When invoked, shows the shared ad controller from AdsHolder over the given activity, but only if
 * it reports itself loaded.
 */
package app.ui.actions

import app.ads2.AdsHolder
import calculator.currencyconverter.tipcalculator.unitconverter.MainActivity

class HomeReturnAction(val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        AdsHolder.adsController.let {
            if (it.isLoaded()) {
                it.show(activity)
            }
        }
    }
}
