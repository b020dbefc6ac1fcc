package discount

import android.view.View
import app.date.NumberFieldFocusListener
import app.discount.DiscountStore
import app.discount.getTax
import calculator.currencyconverter.tipcalculator.unitconverter.R
import helper.InputViewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import databinding.CurrencyInputHolder

/** Puts the saved tax rate back in its field, then works the results out. */
class RestoreInputsJob(private val fragment: DiscountFragment, unused: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * first() waits for the store's first value and takes only that one; later changes are not
     * followed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val tax = DiscountStore.getTax().first()
        // An empty saved rate leaves the field as it was.
        if (tax.isNotEmpty()) {
            fragment.binding.etTaxRate.setText(tax)
            fragment.setTaxRateDefault(false)
        }
        // Runs whether or not a rate was restored, so the results always match the fields once
        // restoring finishes.
        fragment.recalculate(false)
    }
}

/** A tap on the price card opens the keyboard on the price. */
class InputLayerClickListener(private val holder: CurrencyInputHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Focus comes before the keyboard is shown on the price field.
        holder.etOriginPrice.requestFocus()
        holder.keyboard.showKeyBoard(holder.etOriginPrice)
    }
}

/** The "more" menu's reset: the price is cleared, discount and tax go back to their defaults. */
class MoreMenuListener(private val holder: CurrencyInputHolder, private val fragment: DiscountFragment) : () -> Unit {
    override fun invoke() {
        holder.etOriginPrice.setText("")
        // Marking both fields as default lets the tax field's focus listener clear its text on the
        // next focus.
        listOf(holder.etDiscount, holder.etTaxRate).forEach {
            it.setText(DiscountFragment.DEFAULT_TEXT)
            it.setTag(R.id.is_default_value, true)
        }
        fragment.recalculate(false)
    }
}

/**
 * The tax field's focus: the default is cleared on its first focus, an empty field gets the default
 * back on blur, and the card shows which field has the focus.
 */
class InputFocusListener(private val holder: CurrencyInputHolder, private val fragment: DiscountFragment, private val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // It always acts on the tax field, whichever view it is set on.
        val input = holder.etTaxRate
        if (hasFocus) {
            holder.keyboard.setType(78)
            // The check is != false, so a field with no tag at all also counts as default and is
            // cleared on first focus.
            if (input.getTag(R.id.is_default_value) != false) {
                input.setText("")
                fragment.setTaxRateDefault(false)
            }
        } else if (InputViewHelper.isEmpty(input)) {
            input.setText(DiscountFragment.DEFAULT_TEXT)
        }
        holder.layerTaxRate.setBackgroundResource(if (hasFocus) R.drawable.bg_card_2c_r12_focus else R.drawable.bg_card_2c_r12)
        holder.ivEditTaxrate.visibility = if (hasFocus) View.GONE else View.VISIBLE
    }
}
