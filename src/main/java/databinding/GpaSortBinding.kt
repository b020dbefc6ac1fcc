/*
 * Holds the GPA sort dialog's views as the caller supplies them: OK and cancel buttons and five
 * CustomRadioButtons.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.view.gpa.CustomRadioButton
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundTextView

/**
 * There is no bind factory, so the caller must pass views that all belong to the given
 * LinearLayout root.
 */
class GpaSortBinding(
    private val root: LinearLayout,
    val btnCancel: DJRoundTextView,
    val btnOk: DJRoundTextView,
    val rbAsc: CustomRadioButton,
    val rbCredit: CustomRadioButton,
    val rbDesc: CustomRadioButton,
    val rbGrade: CustomRadioButton,
    val rbName: CustomRadioButton,
) : ViewBinding {
    override fun getRoot(): View = root
}
