/*
 * Keeps the expression as plain text, apart from the formatted text that editText shows, and
 * rewrites the field after every edit. Keys are inserted at the field's selection and delete
 * removes one token. After each edit CalcEngine evaluates the expression for a silent preview.
 * attach must run before any key, delete or calculate call, since those read editText, a lateinit
 * field.
 */
package keyboard

import app.keyboard.view.ExpressionHelper
import app.keyboard.view.KeyboardCallback
import app.keyboard.view.KeyboardListener
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.CalProcessEditText
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.ResultTextView
import calculator.keys.KeyPresets
import calculator.keys.Label
import engine.CalcEngine
import textformat.replaceAll

/**
 * The keypad's input controller: keys edit the expression at the cursor under the rules of
 * [ExpressionHelper], the result line previews its value, and "=" computes it and hands the pair
 * to [keyboardListener].
 */
class KeyboardState {
    var expression = ""
    lateinit var editText: CalProcessEditText
    private var resultView: ResultTextView? = null
    private var callback: KeyboardCallback? = null

    var formatThousand = false
    private var simpleMode = 0
    val mode: Int
        get() = simpleMode
    var state = 0
    var calActionListener: (() -> Unit)? = null
    var keyboardListener: KeyboardListener? = null

    fun attach(edit: CalProcessEditText, etResult: ResultTextView, listener: KeyboardCallback) {
        editText = edit
        resultView = etResult
        callback = listener
        // Fills the result line for whatever expression is already held.
        refresh(false)
    }

    fun setMode(mode: Int) {
        simpleMode = mode
    }

    fun setExpanded(expanded: Boolean) {
        state = if (expanded) 1 else 0
    }

    fun reset() {
        expression = ""
        // Guarded because reset can run before attach.
        if (this::editText.isInitialized) editText.replaceAll("", 0, formatThousand)
        resultView?.text = ""
    }

    fun onKeyPressed(key: Label) {
        if (key.index == KeyPresets.equalsKey.index) {
            calculate()
            return
        }
        // Selection bounds are clamped to the expression, with end never before start, so the
        // substrings below stay in range.
        val start = editText.mStart.coerceIn(0, expression.length)
        val end = editText.mEnd.coerceIn(start, expression.length)
        // When the helper returns true, the key is dropped and nothing changes.
        if (ExpressionHelper.needsImplicitMul(expression, key, start)) return
        expression = expression.substring(0, start) + key.rex + expression.substring(end)
        // The cursor lands just after the inserted text: inserting "sin(" at 2 leaves it at 6.
        editText.replaceAll(expression, start + key.rex.length, formatThousand)
        refresh(false)
    }

    /** Deletes the token before the cursor. */
    fun delete() {
        val cursor = editText.mStart.coerceIn(0, expression.length)
        if (cursor == 0) return
        // The token length is clamped to 1..cursor, so at least one character goes and never more
        // than precede the cursor.
        val length = ExpressionHelper.getRightTokenLength(cursor, expression).coerceIn(1, cursor)
        expression = expression.removeRange(cursor - length, cursor)
        editText.replaceAll(expression, cursor - length, formatThousand)
        refresh(false)
    }

    fun clearAll() = reset()

    /** Previews the value of the expression; [final] also shows that it has none. */
    fun refresh(final: Boolean) {
        val view = resultView ?: return
        view.text = try {
            if (expression.isEmpty()) "" else CalcEngine.evaluate(expression)
        } catch (e: Exception) {
            // While typing, errors leave the preview blank; only a final refresh shows the
            // invalid-expression text.
            if (final) view.context.getString(R.string.keyboard_error_tip_invalid) else ""
        }
    }

    /** "=": the expression's value, or the error text, and the pair handed on. */
    fun calculate() {
        // Empty input returns at once, so calActionListener is not invoked either.
        if (expression.isEmpty()) return
        try {
            val result = CalcEngine.evaluate(expression)
            resultView?.text = result
            keyboardListener?.sendAiMessage(expression, result, "")
        } catch (e: Exception) {
            // On failure the helper's listener, if set, gets onAdjust(3) before the error text
            // shows.
            ExpressionHelper.listener?.onAdjust(3)
            refresh(true)
        }
        // Runs after success and failure alike.
        calActionListener?.invoke()
    }
}
