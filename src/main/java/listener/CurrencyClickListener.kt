/*
 * Makes a tapped currency the picker dialog's selection and redraws its list; items of any other
 * type are ignored.
 */
package listener

import app.model.CurrencyRate
import calculator.currencyconverter.tipcalculator.unitconverter.ui.currency.CurrencyPickerDialog
import entity.Typed

/** A tapped currency becomes the picker's choice. */
class CurrencyClickListener(private val dialog: CurrencyPickerDialog) : (Typed) -> Unit {
    override fun invoke(item: Typed) {
        if (item !is CurrencyRate) return
        dialog.selectedCurrency = item
        dialog.getListAdapter().notifyDataSetChanged()
    }
}
