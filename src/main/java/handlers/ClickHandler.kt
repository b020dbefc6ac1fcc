package handlers

import android.view.View
import strings.HiddenStrings
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BMIInputDataView

/** Kind 4: "male" tapped on the BMI input; the reverse of the "female" tap in ViewClickListener. */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = target as BMIInputDataView
        // The tap acts only when the male row's tag holds the first value; the tag then takes the
        // second value and the styles are refreshed.
        if (view.binding.maleLl.tag == HiddenStrings.text("TG40ZRllBXQ=", "iv9GufNA")) {
            view.binding.maleLl.tag = HiddenStrings.text("PGUhZRB0", "uIghAk6V")
            view.updateUnitStyles()
        }
    }
}
