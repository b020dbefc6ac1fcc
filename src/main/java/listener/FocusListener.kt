package listener

import android.view.View
import app.unitconverter.adapter.ConversionAdapter

/** A converter row that takes the focus itself (not its field) closes the keyboard. */
class FocusListener(private val adapter: ConversionAdapter, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus does nothing; only gaining it hides the keyboard.
        if (hasFocus) adapter.keyboard.hideKeyBoard()
    }
}
