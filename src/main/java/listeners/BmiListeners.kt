package listeners

import android.view.View
import android.widget.RadioGroup
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BMIInputDataView

/** kg / lb chosen: the weight follows. */
class WeightUnitListener(private val view: BMIInputDataView) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = BMIInputDataView.onWeightUnitChanged(view, checkedId)
}

/** cm / ft-in chosen: the height fields follow. */
class HeightUnitListener(private val view: BMIInputDataView) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = view.updateFieldVisibility(false)
}

/** A BMI field's focus: the keyboard comes with it, and the value is checked when it goes. */
open class WeightFocusListener(private val view: BMIInputDataView, private val check: BMIInputDataView.() -> Unit = { validateWeight() }) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // v must be an InputView; the check runs on blur, so a value is judged once the field is
        // left.
        if (hasFocus) view.showKeyboardFor(v as calculator.currencyconverter.tipcalculator.unitconverter.view.InputView) else view.check()
        // Both focus and blur swap the field's background.
        v.setBackgroundResource(if (hasFocus) R.drawable.bg_card_2c_r12_focus else R.drawable.bg_card_2c_r12)
    }
}

/**
 * The feet and inches fields share the height check, which runs when either field loses focus.
 */
class HeightFtFocusListener(view: BMIInputDataView) : WeightFocusListener(view, { validateHeight() })

class HeightInFocusListener(view: BMIInputDataView) : WeightFocusListener(view, { validateHeight() })
