/*
 * Listeners for each row of ConversionAdapter. They keep adapter.basePosition on the row being
 * edited, and recalculateOthers converts the other rows from that row. Each change then calls
 * adapter.onUpdated. Focus sets the base. Typed text, keyboard results and unit picks write the
 * row's ConverterRow.value before converting. The keyboard's swap and next keys, and the swap
 * button, act on the adapter's list as a whole.
 */
package app.unitconverter.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.model.CurrencyRate
import calculator.currencyconverter.tipcalculator.unitconverter.ui.currency.CurrencyPickerDialog
import currency.CurrencyFragment
import currency.CurrencyState
import app.model.ConverterRow
import app.unitconverter.adapter.ConversionAdapter.Companion.recalculateOthers
import app.unitconverter.adapter.ConversionAdapter.Companion.swapUnits
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import helper.InputViewHelper
import units.UnitCategory

/** The keyboard's swap and next keys on a row; other keys edit the row's field. */
class KeyDownListener(private val adapter: ConversionAdapter, private val holder: BaseViewHolder) :
    InputView.InputViewKeyDownListener {
    /**
     * Returns true when the key is handled here, so the field does not also take it.
     */
    override fun onKeyDown(key: String): Boolean = when (key) {
        NumberKeyBoard.EXCHANGE_KEY -> {
            adapter.swapUnits()
            true
        }
        NumberKeyBoard.NEXT_KEY -> {
            // The next key wraps around: with 3 rows, the row at position 2 moves the focus to row
            // 0. A next row with no laid-out holder gets no focus.
            val next = (holder.absoluteAdapterPosition + 1) % adapter.data.size
            (adapter.recyclerView.findViewHolderForAdapterPosition(next) as? BaseViewHolder)
                ?.getView<InputView>(R.id.et_value)?.requestFocus()
            true
        }
        else -> false
    }
}

/** A focused row becomes the base of the conversion and gets the keyboard. */
class RowFocusListener(
    private val adapter: ConversionAdapter,
    private val holder: BaseViewHolder,
    private val rowName: String,
    private val input: InputView,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // From now on, edits and unit picks convert the other rows from this one.
            adapter.basePosition = holder.absoluteAdapterPosition
            input.contentDescription = rowName
            adapter.keyboard.showKeyBoard(input)
        }
        // The hint shows only while the field is unfocused and blank.
        holder.setGone(R.id.tv_hint, hasFocus || InputViewHelper.textOf(input).isNotBlank())
    }
}

/** The keyboard calculator's result, taken as the row's value. */
class KeyboardResultListener(private val item: ConverterRow, private val adapter: ConversionAdapter, private val holder: BaseViewHolder) :
    (String) -> Unit {
    override fun invoke(value: String) {
        adapter.basePosition = holder.absoluteAdapterPosition
        holder.getView<InputView>(R.id.et_value).updateText(-1, value)
        // The value is stored before converting, since recalculateOthers starts from this item.
        item.value = value
        recalculateOthers(item, adapter, holder)
        adapter.onUpdated?.invoke()
    }
}

/** A value typed into the focused row converts the other rows. */
class RowValueWatcher(
    private val item: ConverterRow,
    private val adapter: ConversionAdapter,
    private val holder: BaseViewHolder,
    private val input: InputView,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only the focused field counts as typed input. Changes to other fields, such as ones set
        // from code, start no conversion.
        if (!input.isFocused) return
        // Thousands separators are stripped, so "1,234.5" is stored as "1234.5".
        item.value = s?.toString()?.replace(",", "")
        adapter.basePosition = holder.absoluteAdapterPosition
        recalculateOthers(item, adapter, holder)
        adapter.onUpdated?.invoke()
        holder.setGone(R.id.tv_hint, true)
    }
}

/** A tap on a row's unit chooses another unit of the category (or another currency) for that row. */
class UnitPickClickListener(private val item: ConverterRow, private val adapter: ConversionAdapter, private val holder: BaseViewHolder) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val context = adapter.context
        // Currency lists take a currency from the activity-wide CurrencyState instead of a unit
        // list; the pick becomes a row through CurrencyFragment.row.
        if (adapter.unitType == CurrencyFragment.CURRENCY_TYPE) {
            val state = ViewModelProvider(adapter.activity as FragmentActivity)[CurrencyState::class.java]
            CurrencyPickerDialog(context, state, CurrencyRate(item.symbol.orEmpty(), item.factor)) { choose(CurrencyFragment.row(it)) }.show()
            return
        }
        val units = UnitCategory.fromKey(adapter.unitType).units()
        // Each entry shows the unit's symbol followed by its full name in brackets.
        val names = units.map { "${it.symbol} (${context.getString(it.nameRes!!)})" }.toTypedArray()
        AlertDialog.Builder(context).setItems(names) { _, which -> choose(units[which]) }.show()
    }

    private fun choose(unit: ConverterRow) {
        val position = holder.absoluteAdapterPosition
        // The base row is read before the replacement. When another row changes, the conversion
        // still starts from the untouched base.
        val base = adapter.data[adapter.basePosition]
        adapter.data[position] = unit
        // When the base row itself changes unit, the typed number stays: 5 in km becomes 5 in the
        // new unit, and the other rows are converted from that.
        if (position == adapter.basePosition) unit.value = item.value
        recalculateOthers(if (position == adapter.basePosition) unit else base, adapter, holder)
        // The whole list is redrawn, since every row's value may have changed.
        adapter.notifyDataSetChanged()
        adapter.onUpdated?.invoke()
    }
}

/** The swap button of a two-row list. */
class SwitchClickListener(private val adapter: ConversionAdapter) : (View) -> Unit {
    override fun invoke(view: View) = adapter.swapUnits()
}

/** A tap on a row gives its field the focus and the keyboard. */
class RowClickListener(private val holder: BaseViewHolder, private val adapter: ConversionAdapter, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val input = holder.getView<InputView>(R.id.et_value)
        // Gaining focus also runs RowFocusListener, which makes this row the base.
        input.requestFocus()
        adapter.keyboard.showKeyBoard(input)
    }
}
