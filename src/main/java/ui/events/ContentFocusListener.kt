package ui.events

import android.view.View
import databinding.CurrencyInputHolder

/** The content taking the focus puts the keyboard away. */
class ContentFocusListener(private val holder: CurrencyInputHolder, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only gaining focus hides the keyboard; losing focus changes nothing.
        if (hasFocus) holder.keyboard.hideKeyBoard()
    }
}
