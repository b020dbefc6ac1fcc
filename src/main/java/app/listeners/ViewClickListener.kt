/*
 * Click handler shared by four screens: actionId chooses the branch, and target is cast to the
 * matching type. Id 0 moves an AiHomeActivity to tab 1, 1 replaces a BMI view's unit tag, 2
 * forwards a calculator key press, and 3 toggles a rate dialog between 5 and 4. Other ids are
 * ignored.
 */
package app.listeners

import android.view.View
import strings.HiddenStrings
import logging.Logger
import app.rating.RateDialog
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BMIInputDataView
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.CalculatorKeyboardView
import calculator.keys.KeyPresets

class ViewClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val host = target as AiHomeActivity
                Logger.instance.apply {
                    tag(AiHomeActivity.logTag)
                    log(HiddenStrings.text("MWgRdFZiQnRFbzQgJWwLYwBlZA==", "fMcX7aei"))
                }
                // Guarded by currentTab, so a click on tab 1 while it is already selected does
                // nothing.
                if (host.currentTab != 1) host.selectChatTab()
            }
            1 -> {
                val view = target as BMIInputDataView
                val hint = view.binding.maleLl.tag
                // Acts only when the tag equals the first decoded string. Any other tag, including
                // null, leaves the view untouched.
                if (hint == HiddenStrings.text("PGUhZRB0", "uIghAk6V")) {
                    val metric = HiddenStrings.text("TG40ZRllBXQ=", "iv9GufNA")
                    view.binding.maleLl.tag = metric
                    // Styles are refreshed only after the tag has been replaced.
                    view.updateUnitStyles()
                }
            }
            2 -> {
                val keyboard = target as CalculatorKeyboardView
                // The clicked key's tag holds its index in allKeys
                val index = (view.tag as? String)?.toInt() ?: return
                // The index is not range-checked, so a tag outside allKeys throws.
                keyboard.keyListener?.onKeyPressed(KeyPresets.allKeys[index])
            }
            3 -> {
                val dlg = target as RateDialog
                // Any rating other than 5 becomes 5, and 5 becomes 4, so repeated clicks go 3, 5,
                // 4, 5.
                dlg.rating = if (dlg.rating == 5) 4 else 5
            }
        }
    }
}
