package textformat

import app.net.TextSpacer
import calculator.currencyconverter.tipcalculator.unitconverter.view.calc.CalProcessEditText

/** Shows [text] (with thousands separators when [flag] is set) and puts the cursor at [cursor]. */
fun CalProcessEditText.replaceAll(text: String, cursor: Int, flag: Boolean) {
    val shown = if (flag) TextSpacer.formatNumbers(text) else text
    setText(shown)
    // The cursor shifts by the length formatting added and is clamped to the shown text; 2 added
    // chars move cursor 4 to 6.
    setSelection((cursor + shown.length - text.length).coerceIn(0, shown.length))
}
