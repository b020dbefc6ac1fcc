/*
 * Three loan-tab dialogs. A term picker returns the chosen month count through its callback. A
 * name dialog returns the entered name through SaveCallback. A share helper turns a loan and its
 * result into text and passes it to ContextHelper.shareText. The two BaseDialog subclasses inflate
 * their layout on construction and set it as content in onCreate.
 */
package loan.dialog

import android.content.Context
import android.os.Bundle
import common.ContextHelper
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.NumberPicker
import app.loan.DismissRouter
import calculator.currencyconverter.tipcalculator.unitconverter.R
import click.onSingleClick
import data.entity.LoanAndResult
import utils.formatAmount
import dialog.BaseDialog
import java.math.BigDecimal

/** The loan's term, in months. */
class MonthPickerDialog(context: Context, private val callback: (Int) -> Unit) : BaseDialog(context) {
    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_month_picker, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)
        // The term runs from 1 to 480 months, up to 40 years, and starts at 240, which is 20
        // years.
        val picker = view.findViewById<NumberPicker>(R.id.picker).apply {
            minValue = 1
            maxValue = MAX_MONTHS
            value = DEFAULT_MONTHS
        }
        view.findViewById<android.view.View>(R.id.btn_ok).onSingleClick {
            // The callback gets the picker's current value, then the dialog closes.
            callback(picker.value)
            dismiss()
        }
    }

    private companion object {
        const val MAX_MONTHS = 480
        const val DEFAULT_MONTHS = 240
    }
}

/** The name a loan is saved under. */
class SaveLoanDialog(context: Context, private val name: String, val callback: SaveCallback?) : BaseDialog(context) {
    interface SaveCallback {
        fun onSave(name: String)

        fun onDismiss()
    }

    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_save_loan, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)
        // Every dismissal passes through DismissRouter, including the one after OK.
        setOnDismissListener(DismissRouter(this, 1))
        val input = view.findViewById<EditText>(R.id.et_name).apply { setText(name) }
        view.findViewById<android.view.View>(R.id.btn_ok).onSingleClick {
            // A blank entry falls back to the suggested name, so an empty field still saves under
            // name.
            callback?.onSave(input.text.toString().ifBlank { name })
            dismiss()
        }
    }
}

/** Shares a summary of the loan and its result. */
class LoanShareDialog(private val context: Context, private val loan: LoanAndResult) {
    fun show() {
        // Money values use formatAmount via BigDecimal, while the interest is shown as its plain
        // toString.
        val text = context.getString(R.string.loan_share_text, BigDecimal(loan.input.principal).formatAmount(),
            loan.input.interest.toString(), loan.input.months, BigDecimal(loan.result.totalInterest).formatAmount(),
            BigDecimal(loan.result.totalPayment).formatAmount())
        ContextHelper.shareText(context, text)
    }
}
