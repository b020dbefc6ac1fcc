package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.datastore.preferences.protobuf.j1_2
import app.calc.rewrite.RewriteManager
import app.discount.SettingsStore
import app.dialog.ConfirmDialog
import logging.Logger2
import app.net.CaptureRunnable
import app.scan.BeldeVikFragment
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiImageEditActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.guide.GuideActivity
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.CalculatorKeyboardView
import v4.CurrencyInputHolder

class ToggleClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val host = target as AiImageEditActivity
                CaptureRunnable.track(j1_2.l("PWU5dQFuDWM_aTZr", "gwj2o2IC"))
                host.finish()
            }
            1 -> {
                val dlg = target as ConfirmDialog
                Logger2.instance.apply {
                    setTag(ConfirmDialog.tag)
                    log(j1_2.l("MWwfcxMgVXVFdDVuZmMOaQhrE2Q=", "0bUtDVEW"))
                }
                dlg.dismiss()
            }
            2 -> {
                val holder = target as CurrencyInputHolder
                holder.primaryInput.apply {
                    // Focus first so the custom keyboard attaches to this field.
                    requestFocus()
                    j1_2.l("KnQJaQBjPXU9dA==", "GpuBBL6i")
                    holder.keyboard.showKeyBoard(this)
                }
            }
            3 -> {
                val host = target as GuideActivity
                host.navigateNext()
            }
            4 -> {
                val view = target as CalculatorKeyboardView
                // Flip the mode and persist the new state
                RewriteManager.get().run { mode = if (isEnabled()) 0 else 1 }
                // Read back after the change so the stored flag always matches the new mode.
                SettingsStore.taxFlag = RewriteManager.get().isEnabled()
                view.refreshKeys()
                // Collapse only when the listener's state is 0; other states keep their current
                // expansion.
                view.keyListener?.apply { if (state == 0) setExpanded(false) }
            }
            else -> {
                val fragment = target as BeldeVikFragment
                // Toggle password visibility while keeping the cursor position
                fragment.input?.let {
                    // Remember the cursor, because replacing the transformation method resets the
                    // selection.
                    val pos = it.selectionEnd
                    if (it.transformationMethod is PasswordTransformationMethod) {
                        it.transformationMethod = null
                    } else {
                        it.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, so only a real position is
                    // restored.
                    if (pos >= 0) it.setSelection(pos)
                    fragment.updateUi()
                }
            }
        }
    }
}
