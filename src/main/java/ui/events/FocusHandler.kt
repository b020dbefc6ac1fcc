/*
 * Handles focus changes for one of two views, chosen by kind. Kind 0 casts target to a
 * CurrencySearchBar and payload to its SearchBarBinding. Any other kind casts target to a
 * CurrencyInputHolder. A mismatch between kind and the object types throws ClassCastException on
 * the first focus change.
 */
package ui.events

import android.view.View
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.currency.CurrencySearchBar
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import databinding.CurrencyInputHolder
import databinding.SearchBarBinding
import helper.InputViewHelper

class FocusHandler(kind: Int, target: Any, payload: Any) : View.OnFocusChangeListener {
    val kind: Int
    val target: Any
    val payload: Any

    init {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (this.kind) {
            0 -> {
                val searchBar: CurrencySearchBar = this.target as CurrencySearchBar
                val binding: SearchBarBinding = this.payload as SearchBarBinding
                // The listener is told the search was cancelled only when focus is gained, and
                // only if a listener is set.
                if (hasFocus && (searchBar.listener != null)) {
                    searchBar.listener!!.onSearchCancelled()
                }
                binding.cancelView.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }

            else -> {
                val binding: CurrencyInputHolder = this.target as CurrencyInputHolder
                if (hasFocus) {
                    // The keyboard type is set only when focus is gained; losing focus leaves it
                    // unchanged.
                    binding.keyboard.setType(78)
                }
                // The card background switches between its focus and normal drawables with every
                // change.
                val drawable = if (hasFocus) R.drawable.bg_card_2c_r12_focus else R.drawable.bg_card_2c_r12
                binding.layerOriginPrice.setBackgroundResource(drawable)
                val inputView: InputView = binding.etOriginPrice
                // The placeholder is only shown while unfocused and the input is empty
                binding.ivEditOrigin.visibility =
                    if (!hasFocus && InputViewHelper.isEmpty(inputView)) View.VISIBLE else View.GONE
            }
        }
    }

}
