/*
 * Connects a keypad view to an expression field and a result view, then waits for the keypad's
 * calculate action; a numeric result goes to onResult and the dialog closes. The binding is built
 * at construction, before onCreate, and onCreate sets it as the content and connects the keypad.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.calc.keypad.EmptyCallback
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.CalProcessEditText
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.ResultTextView
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.SimpleKeyboardView

/**
 * The number keyboard's small calculator: an expression, its result and a keypad; "=" with a value
 * hands the value to [onResult] and closes.
 */
class SimpleCalculatorDialog(context: Context) : BaseDialog(context) {
    /**
     * Inflated with a null parent when the dialog object is created, so its views exist before
     * show.
     */
    val binding = Binding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_simple_cal, null))

    /**
     * When this is null a valid result is dropped, yet the dialog still closes.
     */
    var onResult: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The screen's pixel width and an EmptyCallback are handed to the keypad along with the
        // two views.
        binding.exprView.bindKeyboard(binding.etExpr, binding.tvResult, context.resources.displayMetrics.widthPixels, EmptyCallback())
        binding.exprView.setCalActionListener {
            val value = binding.tvResult.text.toString()
            // Only text that parses as a BigDecimal counts: "12.5" is reported and the dialog
            // closes, while an empty or non-numeric result leaves it open.
            if (value.toBigDecimalOrNull() != null) {
                onResult?.invoke(value)
                dismiss()
            }
        }
    }

    /**
     * A small ViewBinding of its own: bind finds the expression field, result view and keypad
     * under the inflated dialog_simple_cal root.
     */
    class Binding(private val root: View, val etExpr: CalProcessEditText, val tvResult: ResultTextView, val exprView: SimpleKeyboardView) : ViewBinding {
        override fun getRoot(): View = root

        companion object {
            fun bind(view: View) = Binding(view, view.findViewById(R.id.et_expr), view.findViewById(R.id.tv_result), view.findViewById(R.id.expr_view))
        }
    }
}
