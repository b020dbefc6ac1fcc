/*
 * Pops up a content-sized, focusable menu inflated from its layout, holding a single clear-all
 * entry.
 */
package app.history

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import calculator.currencyconverter.tipcalculator.unitconverter.R

/**
 * The history screen's "more" menu: one "clear all" entry that runs [onClear].
 */
class HistoryMenu(activity: Activity, onClear: () -> Unit) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.popup_history_menu, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    init {
        contentView.findViewById<android.view.View>(R.id.btn_clear_all).setOnClickListener {
            // The menu is dismissed before onClear runs, so it is already closed even if onClear
            // throws.
            dismiss()
            onClear()
        }
    }
}
