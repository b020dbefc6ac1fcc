/*
 * Builds currency rows from rates held in the activity-scoped CurrencyState. It picks the saved
 * codes, or the first two default codes if none are saved, and hands the rows to
 * ConversionAdapter, which edits amounts on the shared keyboard. The row-count dialog trims or
 * fills the list. The codes are saved again as one comma-joined string after each change, on each
 * adapter update and on pause. The keyboard type is recomputed whenever the row count changes.
 */
package currency

import android.view.View
import views.FragmentBindingDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.discount.ReminderPrefs
import app.discount.ResourceStrings
import app.model.CurrencyRate
import app.model.ConverterRow
import app.unitconverter.adapter.ConversionAdapter
import app.unitconverter.adapter.CountPickerDialog
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import click.onSingleClick
import util.CurrencyLookup
import databinding.UnitConversionBinding

/** The currency tab: an amount in one currency row shown in the others at the bundled rates. */
class CurrencyFragment : BaseFragment() {
    companion object {
        const val CURRENCY_TYPE = "currency"

        /** A currency as a converter row: its code, its rate and its name. */
        fun row(currency: CurrencyRate) = ConverterRow(currency.key, currency.rate, CurrencyLookup.getNameRes(currency))
    }

    /**
     * It reads requireView, so it is only usable once the fragment's view exists.
     */
    val binding by FragmentBindingDelegate { fragment: Fragment -> UnitConversionBinding.bind(fragment.requireView()) }
    /**
     * Shared with the other fragments of the activity, so the rates file is parsed only once per
     * activity.
     */
    private val state: CurrencyState by activityViewModels()
    /**
     * The shown rows, in order. resize edits this list and then notifies the adapter.
     */
    private val items = ArrayList<ConverterRow>()
    /**
     * Lazy, so it is first built in initViews after the view exists. Each update it reports
     * re-saves the codes.
     */
    val adapter by lazy { ConversionAdapter(requireActivity(), CURRENCY_TYPE, binding.keyBoard).apply { onUpdated = { save() } } }

    override fun getLayoutId() = R.layout.fragment_unit_conversion

    override fun initViews() {
        // Returns at once if the rates are already loaded.
        state.load(requireContext())
        val currencies = state.currencyFlow.value.orEmpty()
        val codes = ReminderPrefs.getListItems().ifEmpty { ResourceStrings.currencyCodes.take(2) }
        // Codes with no matching rate are dropped, so fewer rows than saved codes may appear. The
        // rows keep the saved order.
        codes.mapNotNullTo(items) { code -> currencies.find { it.key == code }?.let(::row) }
        binding.apply {
            tvUnitName.setText(R.string.currency_title)
            btnSwitchUnit.visibility = View.GONE
            tvCount.text = items.size.toString()
            // A tap on the background takes focus away from the fields and hides the keyboard.
            root.onSingleClick {
                root.requestFocus()
                keyBoard.hideKeyBoard()
            }
            // The keyboard asks for a scroll by an offset so the field it would cover stays
            // visible.
            keyBoard.coverScrollListener = { scrollView.smoothScrollBy(0, it) }
            keyBoard.onKeyOkListener = { keyBoard.hideKeyBoard() }
            updateKeyboardType()
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.itemAnimator = null
            rvList.adapter = adapter
            adapter.setNewInstance(items)
            layerCount.onSingleClick {
                // The dialog starts at the current row count, and the chosen count goes to resize.
                CountPickerDialog(requireActivity(), items.size) { count -> resize(count, currencies) }.show()
            }
        }
    }

    /** Shows [count] rows, new ones taking the currencies not shown yet. */
    private fun resize(count: Int, currencies: List<CurrencyRate>) {
        // Extra rows are removed from the end.
        while (items.size > count) items.removeAt(items.size - 1)
        // New rows take currencies not yet shown, in rate-list order. With 2 shown and a count of
        // 5, three are added; if fewer remain, the list stays shorter than count.
        currencies.filter { currency -> items.none { it.symbol == currency.key } }.take(count - items.size).mapTo(items, ::row)
        binding.tvCount.text = items.size.toString()
        updateKeyboardType()
        adapter.notifyDataSetChanged()
        save()
    }

    /** The keyboard's mode flags depend on whether exactly two rows are shown. */
    private fun updateKeyboardType() = binding.keyBoard.setType((if (items.size == 2) 16 else 32) or 0xe)

    private fun save() {
        // Rows with a null symbol are left out of the saved list.
        ReminderPrefs.currencyCodes = items.mapNotNull { it.symbol }.joinToString(",")
    }

    override fun onPause() {
        super.onPause()
        save()
    }
}
