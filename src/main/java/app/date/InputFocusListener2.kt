package app.date

import android.view.View
import androidx.activity.f_2
import androidx.datastore.preferences.protobuf.j1_2
import analytics.Analytics
import app.net.ResourceCompat
import app.tip.ui.TipFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import discount.DiscountFragment
import helper.InputViewHelper
import logging.Logger2
import numbers.NumberParser
import v4.CurrencyInputBinding
import v4.FragmentDateFromToBinding
import v4.InputBinding

// Focus listener shared by several input screens; [kind] selects which screen's behaviour applies.
class InputFocusListener2(
    val kind: Int,
    val target: Any,
    val extra: Any?
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) {
        // 0 is the date range screen, 1 is the discount input, 2 is the keyboard range input; any
        // other value wraps a single InputView.
        when (kind) {
            0 -> {
                val fragment = target as DateFromToFragment
                val binding = extra as FragmentDateFromToBinding
                // Before the fragment is ready, focus changes are only logged and the bindings are
                // left untouched.
                if (!fragment.isReady()) {
                    val logger = Logger2
                    logger.log(
                        f_2.d(
                            "NmEEZTByWG1lbxxyJ2cPZQV0", "8BqUaFxG", logger,
                            "FHIRZxtlWXQRaSkgKG8WIApkEmVk", "Lh45iYlQ"
                        )
                    )
                } else {
                    val input: InputView = binding.inputView
                    if (focused) {
                        binding.keyBoard.showKeyBoard(input)
                        val ctx = fragment.requireContext()
                        input.setTextColor(ResourceCompat.resolveColor(R.color.black, ctx))
                    } else {
                        val ctx = fragment.requireContext()
                        input.setTextColor(ResourceCompat.resolveColor(R.color.gray_et_unselected, ctx))
                        val t = input.getText()
                        // An emptied field on blur resets both the stored day count and the
                        // displayed text, so the two stay in step.
                        if (t == null || t.isEmpty()) {
                            fragment.dayCount = 0
                            input.setText(j1_2.l("MA==", "JKeqfzMB"))
                        }
                    }
                }
            }

            1 -> {
                val binding = target as CurrencyInputBinding
                val fragment = extra as DiscountFragment
                val input: InputView = binding.inputView
                if (focused) {
                    binding.typeInputView.setType(134)
                    // The default value is cleared on first focus unless the tag marks it as already cleared
                    val isDefault = fragment.getBinding().inputView.getTag(R.id.is_default_value) != false
                    if (isDefault) {
                        input.setText("")
                        fragment.getBinding().inputView.setTag(R.id.is_default_value, false)
                    }
                } else {
                    // Blurring an empty field restores the default text, so the field never stays
                    // blank.
                    val empty = InputViewHelper.isEmpty(input)
                    if (empty) {
                        InputViewHelper.setText(input, DiscountFragment.DEFAULT_TEXT)
                    }
                }
                // Background follows focus on both gain and loss, independent of the text handling
                // above.
                val bg = if (focused) R.drawable.bg_card_2c_r12_focus else R.drawable.bg_card_2c_r12
                binding.cardView.setBackgroundResource(bg)
            }

            2 -> {
                val inputBinding = target as InputBinding
                val fragment = extra as TipFragment
                if (focused) {
                    inputBinding.typeInput.setType(142)
                    Analytics.track(1, inputBinding.amountInput.getText().toString())
                } else {
                    var invalid = false
                    val enableHint = fragment.isLowerRangeEnabled()
                    if (enableHint) {
                        val fromVal = NumberParser.parseNumber(
                            InputViewHelper.getText(fragment.getBinding().fromInput)
                        ) ?: 0.0
                        val toVal = NumberParser.parseNumber(
                            InputViewHelper.getText(fragment.getBinding().toInput)
                        ) ?: 0.0
                        // With the lower-range option enabled, a "to" value not above "from" is
                        // overwritten; unparseable or empty text counts as 0.0, so both empty
                        // counts as invalid.
                        if (fromVal <= toVal) {
                            InputViewHelper.setText(
                                fragment.getBinding().toInput,
                                j1_2.l("eC5gMA==", "nmHPTbhU")
                            )
                            invalid = true
                        }
                    }
                    val upperEnabled = fragment.isUpperRangeEnabled()
                    if (!upperEnabled) {
                        val fromVal = NumberParser.parseNumber(
                            InputViewHelper.getText(fragment.getBinding().fromInput)
                        ) ?: 0.0
                        val limitVal = NumberParser.parseNumber(
                            InputViewHelper.getText(fragment.getBinding().limitInput)
                        ) ?: 0.0
                        // Same rule for the limit field, but applied only while the upper range is
                        // disabled.
                        if (fromVal <= limitVal) {
                            InputViewHelper.setText(
                                fragment.getBinding().limitInput,
                                j1_2.l("Ry4JMA==", "Pzw9FXrh")
                            )
                            invalid = true
                        }
                    }
                    // Either range check failing triggers one call here, not one per failed check.
                    if (invalid) {
                        TipFragment.args(fragment)
                    }
                }
                val divider = inputBinding.divider
                // The divider only shows while the value field is unfocused and empty
                divider.visibility =
                    if (focused) View.GONE
                    else if (InputViewHelper.isEmpty(inputBinding.valueInput)) View.VISIBLE
                    else View.GONE
            }

            else -> {
                val inputView = target as InputView
                // Listener that was already on the view; it is chained so it still receives every
                // focus change after this one.
                val existingListener = extra as View.OnFocusChangeListener?
                if (focused) {
                    val keyBoard = inputView.keyBoard
                    // A missing keyboard skips the key hook but still reaches the chained listener
                    // below.
                    if (keyBoard != null) {
                        keyBoard.setOnKeyDownListener(InputView.InputViewKeyDownListener(inputView))
                    }
                } else {
                    // Losing focus revokes keyboard permission on every blur, whatever the
                    // keyboard state.
                    inputView.keyBoardAllowed = false
                }
                if (existingListener != null) {
                    existingListener.onFocusChange(view, focused)
                }
            }
        }
    }
}
