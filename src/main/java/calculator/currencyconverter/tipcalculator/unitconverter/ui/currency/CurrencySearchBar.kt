/*
 * Wraps a search text field and reports what the user types to an optional SearchListener. The
 * init block inflates the layout, then attaches a text watcher, a focus handler and two click
 * handlers that all share the same binding and bar. Each text change goes through
 * SearchTextWatcher, which passes the trimmed query on. clearSearch empties the field and uses
 * contentChanged to decide whether that empty text is reported.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.currency

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import calculator.currencyconverter.tipcalculator.unitconverter.R
import ui.events.ClickHandler
import ui.events.FocusHandler
import utils.KeyboardUtils
import databinding.SearchBarBinding
import textformat.isNotEmpty

class CurrencySearchBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Views resolve only after inflate in init, so the first use at the with(binding) block must
     * stay after the inflate call.
     */
    private val binding by lazy { SearchBarBinding.bind(this) }

    var listener: SearchListener? = null

    // When false, the next empty query is not reported to the listener (set after clearing non-empty text).
    private var contentChanged = true

    init {
        inflate(context, R.layout.layout_search_bar, this)

        with(binding) {
            ivClear.isVisible = etSearch.isNotEmpty()
            etSearch.addTextChangedListener(
                SearchTextWatcher(this, this@CurrencySearchBar))
            etSearch.clearFocus()
            etSearch.onFocusChangeListener = FocusHandler(DEFAULT_STATE, this@CurrencySearchBar, binding)
            clearArea.setOnClickListener(
                ClickHandler(DEFAULT_STATE, binding, this@CurrencySearchBar))
            cancelView.setOnClickListener(ClickHandler(DEFAULT_STATE, binding, this@CurrencySearchBar))
        }
    }

    /**
     * Reads as "" whenever the bar is INVISIBLE or GONE, whatever text the field holds.
     */
    var content: String
        get() = if (visibility == View.VISIBLE) {
            binding.etSearch.text.toString()
        } else {
            ""
        }
        set(value) {
            // Goes through SearchTextWatcher, so setting content also reports the new query.
            binding.etSearch.setText(value)
        }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.etSearch)
    }

    private class SearchTextWatcher(
        private val binding: SearchBarBinding,
        private val bar: CurrencySearchBar
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.ivClear.isVisible = binding.etSearch.isNotEmpty()
            // Only leading whitespace is removed: "  eur" gives "eur", and "   " gives "", which
            // counts as empty.
            val content = s?.toString()?.trimStart() ?: ""
            val isChanged = content.isNotEmpty()
            // An empty query is passed on only while contentChanged is true.
            if (isChanged || bar.contentChanged) {
                bar.listener?.onQueryChanged(content)
            }
            // The flag holds back at most one empty query before it is reset.
            bar.contentChanged = true
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun clearSearch(binding: SearchBarBinding, bar: CurrencySearchBar) {
            binding.etSearch.clearFocus()
            // If the field was already empty, the flag becomes false and the empty text from
            // setText is not reported. Text that was there gives onQueryChanged("") before
            // onInputCleared.
            bar.contentChanged = binding.etSearch.text.toString().isNotEmpty()
            bar.binding.etSearch.setText("")
            KeyboardUtils.hideKeyboard(bar.binding.etSearch)
            bar.listener?.onInputCleared()
        }
    }

    interface SearchListener {
        fun onQueryChanged(query: String)

        fun onInputCleared()

        fun onSearchCancelled()
    }
}
