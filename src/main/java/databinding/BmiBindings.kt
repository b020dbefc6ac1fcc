/*
 * Two view holders for the BMI screen, one for the inputs and one for the result, each built with
 * every view passed in.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.CircleRangeView
import calculator.currencyconverter.tipcalculator.unitconverter.view.bmi.EditTextContainer

/**
 * Height has a centimetre field and separate foot and inch fields in their own containers. The
 * keyboard here is the screen's own NumberKeyBoard.
 */
class BmiInputBinding(
    val rootView: ConstraintLayout,
    val bottomContainer: FrameLayout,
    val clContent: ConstraintLayout,
    val etAge: InputView,
    val etHeightCm: InputView,
    val etHeightFt: InputView,
    val etHeightIn: InputView,
    val etWeight: InputView,
    val femaleLl: LinearLayoutCompat,
    val heightClFt: EditTextContainer,
    val heightClIn: EditTextContainer,
    val keyboard: NumberKeyBoard,
    val maleLl: LinearLayoutCompat,
    val rgHeight: RadioGroup,
    val rgWeight: RadioGroup,
    val tvFemale: AppCompatTextView,
    val tvMale: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * bmiCrv is the gauge whose needle shows the BMI value, and rvBmiRange lists the category ranges.
 */
class LayoutBmiResultBinding(
    val rootView: ConstraintLayout,
    val bmiCategoryTv: AppCompatTextView,
    val bmiCrv: CircleRangeView,
    val bmiRecordDataTv: AppCompatTextView,
    val bmiTipTv: AppCompatTextView,
    val bmiValueTv: AppCompatTextView,
    val flBmiRecordDataTv: FrameLayout,
    val rvBmiRange: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
