package calculator.currencyconverter.tipcalculator.unitconverter.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/**
 * A number field typed on the app's [NumberKeyBoard]: while it has the focus the keyboard's keys
 * edit it at the cursor, unless its key-down listener takes the key; the keyboard's calculator
 * hands its result to the calculator-result listener, or into the field.
 */
class InputView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var keyBoard: NumberKeyBoard? = null

    /** Whether the text shrinks to fit (the BMI's short fields keep their size). */
    var autoSize = true

    fun setEnableAutoSize(enabled: Boolean) {
        autoSize = enabled
    }
    var isCalMode = false
    var dialogCalExpr: String? = null
    private var keyDownListener: InputViewKeyDownListener? = null
    private var calResultListener: ((String) -> Unit)? = null
    /**
     * Captured once, at construction, from the XML size; updateText always starts over from it.
     */
    private val defaultTextSize = textSize

    fun interface InputViewKeyDownListener {
        /** True when the key was taken; otherwise the field edits itself. */
        fun onKeyDown(key: String): Boolean
    }

    init {
        // Focus never opens the system keyboard; the app's keyboard types instead.
        showSoftInputOnFocus = false
    }

    fun setOnKeyDownListener(listener: InputViewKeyDownListener?) {
        keyDownListener = listener
    }

    fun setOnCalResult(listener: (String) -> Unit) {
        calResultListener = listener
    }

    fun setType(type: Int) {
        keyBoard?.setType(type)
    }

    /** A key of the keyboard. */
    fun dispatchKey(key: String) {
        // A listener that takes the key stops all editing here.
        if (keyDownListener?.onKeyDown(key) == true) return
        val text = text?.toString() ?: ""
        // Without a selection the ends can be -1, so they are clamped into the text.
        val start = selectionStart.coerceIn(0, text.length)
        // The end is never before the start, so substring cannot fail.
        val end = selectionEnd.coerceIn(start, text.length)
        when (key) {
            // Backspace removes the selection, or else the character before the cursor; at
            // position 0 it does nothing.
            NumberKeyBoard.BACKSPACE_KEY -> if (start != end) replace(text, start, end, "")
            else if (start > 0) replace(text, start - 1, start, "")
            NumberKeyBoard.CLEAR_ALL_KEY -> replace(text, 0, text.length, "")
            // These keys do not edit the field.
            NumberKeyBoard.NEXT_KEY, NumberKeyBoard.EXCHANGE_KEY -> Unit
            else -> replace(text, start, end, key)
        }
    }

    /** The keyboard calculator's result. */
    fun onCalResult(value: String) {
        val listener = calResultListener
        // With no listener the result replaces the whole text.
        if (listener != null) listener(value) else replace(text?.toString() ?: "", 0, length(), value)
    }

    /** Shows [text], made smaller where it is wider than [widthPx] (no limit when negative). */
    fun updateText(widthPx: Int, text: String) {
        // Reset first, so every call shrinks from the default size, not from the last one.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        if (widthPx > 0) {
            // Shrinks in 10% steps while the text is too wide and the size is above a third. From
            // 48 px this takes at most 11 steps and ends near 15.1 px.
            while (paint.measureText(text) > widthPx && textSize > defaultTextSize / 3) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9f)
            }
        }
        setText(text)
        // The cursor goes to the end.
        setSelection(text.length)
    }

    private fun replace(text: String, start: Int, end: Int, insert: String) {
        val updated = text.substring(0, start) + insert + text.substring(end)
        setText(updated)
        // The cursor lands just after the inserted text, or at start after a delete.
        setSelection(start + insert.length)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Runs on every focus change, so the keyboard follows the focused field.
        setFocus(this, focused)
    }

    companion object {
        /** A focused field takes the keyboard's keys and shows its cursor. */
        fun setFocus(view: InputView, focused: Boolean) {
            // The cursor shows only while the field has focus.
            view.isCursorVisible = focused
            // Without a keyboard only the cursor changes.
            val keyboard = view.keyBoard ?: return
            if (focused) {
                // Only gaining focus binds the keyboard; the next field to gain focus takes it
                // over.
                keyboard.setEditText(view)
                keyboard.onKeyDownListener = view::dispatchKey
            }
        }
    }
}
