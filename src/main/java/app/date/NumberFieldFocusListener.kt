/*
 * Handles focus changes on number inputs, with kind choosing how target and extra are cast and
 * which screen's logic runs. For the date range screen it shows the custom keyboard and sets the
 * text colour by focus state. It resets an empty duration on blur. For the discount input it
 * clears the default text once, restores it when the field is left empty, and swaps the card
 * background.
 */
package app.date

import android.view.View
import common.TextHelpers
import strings.HiddenStrings
import app.net.ResourceCompat
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import discount.DiscountFragment
import helper.InputViewHelper
import logging.Logger
import databinding.CurrencyInputHolder
import databinding.FragmentDateFromToBinding

// Focus listener shared by several input screens; [kind] selects which screen's behaviour applies.
class NumberFieldFocusListener(
    val kind: Int,
    val target: Any,
    val extra: Any?
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) {
        // 0 is the date range screen, 1 is the discount input.
        when (kind) {
            0 -> {
                // The casts throw if target and extra do not match kind, and the argument order is
                // reversed between the two branches.
                val fragment = target as DateFromToFragment
                val binding = extra as FragmentDateFromToBinding
                // Until the fragment reports ready, a focus change only writes a log entry and
                // leaves the field as it is.
                if (!fragment.isReady()) {
                    val logger = Logger
                    logger.log(
                        TextHelpers.logAndGet(
                            "NmEEZTByWG1lbxxyJ2cPZQV0", "8BqUaFxG", logger,
                            "FHIRZxtlWXQRaSkgKG8WIApkEmVk", "Lh45iYlQ"
                        )
                    )
                } else {
                    val input: InputView = binding.etDuration
                    if (focused) {
                        binding.keyBoard.showKeyBoard(input)
                        val ctx = fragment.requireContext()
                        input.setTextColor(ResourceCompat.resolveColor(R.color.black, ctx))
                    } else {
                        val ctx = fragment.requireContext()
                        input.setTextColor(ResourceCompat.resolveColor(R.color.gray_et_unselected, ctx))
                        val t = input.text
                        // A blank duration on blur sets dayCount to 0 and refills the field, so
                        // the field is not left empty.
                        if (t == null || t.isEmpty()) {
                            fragment.dayCount = 0
                            input.setText(HiddenStrings.text("MA==", "JKeqfzMB"))
                        }
                    }
                }
            }

            1 -> {
                val binding = target as CurrencyInputHolder
                val fragment = extra as DiscountFragment
                val input: InputView = binding.etDiscount
                if (focused) {
                    binding.keyboard.setType(134)
                    // The default value is cleared on first focus unless the tag marks it as already cleared
                    val isDefault = fragment.binding.etDiscount.getTag(R.id.is_default_value) != false
                    if (isDefault) {
                        input.setText("")
                        fragment.binding.etDiscount.setTag(R.id.is_default_value, false)
                    }
                } else {
                    // The tag stays false after the default text is restored here, so later
                    // focuses do not clear the field again.
                    val empty = InputViewHelper.isEmpty(input)
                    if (empty) {
                        InputViewHelper.setText(input, DiscountFragment.DEFAULT_TEXT)
                    }
                }
                // This runs on both focus gain and loss, so the card background follows each
                // change.
                val bg = if (focused) R.drawable.bg_card_2c_r12_focus else R.drawable.bg_card_2c_r12
                binding.layerDiscount.setBackgroundResource(bg)
            }
        }
    }
}
