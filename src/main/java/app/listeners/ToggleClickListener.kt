/*
 * Click handler whose actionId selects the work. Id 1 logs and dismisses a ConfirmDialog, 2
 * focuses a discount field and shows the keyboard, and 4 flips the calculator's angle mode. Any
 * other id does nothing, because the when has no else branch.
 */
package app.listeners

import android.view.View
import strings.HiddenStrings
import app.calc.rewrite.AngleMode
import app.discount.SettingsStore
import app.dialog.ConfirmDialog
import logging.Logger
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.CalculatorKeyboardView
import databinding.CurrencyInputHolder

class ToggleClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                val dlg = target as ConfirmDialog
                Logger.instance.apply {
                    tag(ConfirmDialog.tag)
                    log(HiddenStrings.text("MWwfcxMgVXVFdDVuZmMOaQhrE2Q=", "0bUtDVEW"))
                }
                dlg.dismiss()
            }
            2 -> {
                val holder = target as CurrencyInputHolder
                holder.etDiscount.apply {
                    requestFocus()
                    HiddenStrings.text("KnQJaQBjPXU9dA==", "GpuBBL6i")
                    holder.keyboard.showKeyBoard(this)
                }
            }
            4 -> {
                val view = target as CalculatorKeyboardView
                // Flip the mode and persist the new state
                AngleMode.get().run { mode = if (isRadians()) 0 else 1 }
                // taxFlag stores the isRadians() result after the flip, so it follows the new
                // mode.
                SettingsStore.taxFlag = AngleMode.get().isRadians()
                // Keys are redrawn only after both the mode and the stored flag have changed.
                view.refreshKeys()
                // setExpanded(false) is called only when the listener's state is 0. With no
                // keyListener, this step does nothing.
                view.keyListener?.apply { if (state == 0) setExpanded(false) }
            }
        }
    }
}
