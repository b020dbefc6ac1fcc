package calculator.currencyconverter.tipcalculator.unitconverter.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A check shown as its selected state; a tap flips it and tells the listener. */
class HistoryCheckBox(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var listener: ((Boolean) -> Unit)? = null

    /** Set without telling the listener. */
    var isChecked: Boolean
        get() = isSelected
        set(value) {
            // Only the selected state changes; the listener is not told.
            isSelected = value
        }

    init {
        setOnClickListener {
            // The state is flipped first, so the listener receives the new value.
            isSelected = !isSelected
            listener?.invoke(isSelected)
        }
    }

    fun setCheckListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
