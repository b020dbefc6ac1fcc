package bmi

import android.view.View
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BMIInputDataView
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.BmiResultView
import click.onSingleClick
import prefs.BmiSettings

/** The BMI tab: gender, age, weight and height in; the BMI, its category and the range gauge out. */
class BmiFragment : BaseFragment() {
    /**
     * Both views are looked up on every access, and requireView throws while the fragment has no
     * view.
     */
    val input: BMIInputDataView get() = requireView().findViewById(R.id.bmi_input)
    val result: BmiResultView get() = requireView().findViewById(R.id.bmi_result)

    override fun getLayoutId() = R.layout.fragment_bmi

    override fun initViews() {
        input.findViewById<View>(R.id.btn_cal).onSingleClick { calculate() }
        // The last reading comes back once the input has loaded it
        if (BmiSettings.savedAge() != 0) input.post { calculate() }
    }

    /** Checks the inputs, then shows the reading. */
    fun calculate() {
        // All three fields are validated before getBmiDataResult reads them.
        input.validateAge()
        input.validateWeight()
        input.validateHeight()
        // The result view is made visible before its data is set.
        result.visibility = View.VISIBLE
        result.setDataList(input.getBmiDataResult())
    }
}
