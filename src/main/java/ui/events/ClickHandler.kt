package ui.events

import android.view.View
import app.history.HistoryDialog
import calculator.currencyconverter.tipcalculator.unitconverter.ui.currency.CurrencySearchBar
import databinding.SearchBarBinding

/**
 * Kind 0 clears the search, taking a SearchBarBinding target and a CurrencySearchBar payload. Any
 * other kind runs the function target first, then dismisses the HistoryDialog payload.
 */
class ClickHandler(kind: Int, target: Any, payload: Any) : View.OnClickListener {
    val kind: Int
    val target: Any
    val payload: Any

    init {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> CurrencySearchBar.clearSearch(
                this.target as SearchBarBinding,
                this.payload as CurrencySearchBar
            )

            else -> {
                @Suppress("UNCHECKED_CAST")
                (this.target as () -> Unit).invoke()
                (this.payload as HistoryDialog).dismiss()
            }
        }
    }
}
