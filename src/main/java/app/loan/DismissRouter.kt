package app.loan

import android.content.DialogInterface
import calculator.currencyconverter.tipcalculator.unitconverter.ui.loan.LoanFragment
import loan.dialog.SaveLoanDialog

class DismissRouter(
    private val owner: Any,
    private val tag: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (tag) {
            0 -> {
                val f = owner as LoanFragment
                if (f.viewBinding.btnPickMonth.hasFocus()) f.viewBinding.btnPickMonth.clearFocus()
            }
            else -> (owner as SaveLoanDialog).callback?.onDismiss()
        }
    }
}
