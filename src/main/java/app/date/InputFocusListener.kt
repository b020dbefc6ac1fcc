package app.date

import android.view.View
import androidx.datastore.preferences.protobuf.j1_2
import app.dispatch.DispatchRunnable
import app.net.AppLog
import app.tip.ui.TipFragment
import base.BaseFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import d7.ToastUtils
import k6.Analytics
import v4.FragmentDateFromToBinding
import v4.FragmentTipBinding
import w4.DateSelectDialog
import x4.inputText
import x4.isInputEmpty
import x4.setInputText
import y3.LayoutBinding

class InputFocusListener constructor(
    val target: LayoutBinding,
    val host: BaseFragment,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Kind 0 expects the date from-to binding and fragment, and any other kind expects the tip
        // binding and TipFragment; a mismatched pair throws ClassCastException.
        when (kind) {
            0 -> {
                target as FragmentDateFromToBinding
                host as DateFromToFragment
                if (hasFocus) {
                    // The custom keyboard is hidden before the date dialog opens.
                    target.keyboard.hideKeyBoard()
                    DateSelectDialog(
                        host.g0(), true, DatePickedListener(host)
                    ).apply {
                        setOnDismissListener(FragmentDismissListener(host))
                        // The dialog opens on the fragment's currently selected date.
                        showDate(host.selectedDate.time)
                    }
                }
            }

            else -> {
                target as FragmentTipBinding
                host as TipFragment
                AppLog.checkInput(j1_2.l("JkUjVCkgUnRlYSJSJ3Rl", "eh0vF0Z6"))
                val editText = target.tipInput
                if (hasFocus) {
                    val inputView = target.amountInput
                    // The tip field cannot be edited until an amount is entered: focus goes back
                    // to the amount input and a deferred task runs after 300 ms.
                    if (inputView.isInputEmpty()) {
                        ToastUtils.show(2131952273, host.f0())
                        inputView.requestFocus()
                        inputView.postDelayed(
                            DispatchRunnable(13, host, target), 300L)
                    } else {
                        with(host.binding.tipInput) {
                            // The default tip text is cleared only once; the tag is then set to
                            // false so later focus keeps user input.
                            if (getTag(R.id.is_default_value) != false) {
                                editText.setText("")
                                setTag(R.id.is_default_value, false)
                            }
                        }
                        val amount = host.binding.amountInput
                        // An amount that does not parse as a number is treated as 0.0.
                        val editable = amount.inputText().toDoubleOrNull() ?: 0.0
                        Analytics.record(2, target.labelText.text.toString(), editable - 0.01)
                        host.recalculate()
                        host.refreshViews()
                    }
                } else {
                    // On focus loss an empty tip field is filled with a fallback value.
                    if (editText.isInputEmpty()) {
                        AppLog.checkInput(j1_2.l("JkUjVCkgUnRlYSJSJ3QHIBhlAlQUeE1XWXRZUyZsPWMGaR9u", "01CX9tAE"))
                        editText.setInputText(j1_2.l("Qy4HMA==", "Yns79dr4"))
                    }
                }
            }
        }

    }
}
