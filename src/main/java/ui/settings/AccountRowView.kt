/*
 * Settings row view that inflates a title, a subtitle and a right-hand text, then styles them from
 * an AccountRowState when an item is bound. inflateViews must run before bindItem, because binding
 * styles the views it finds. A click reports the bound item's index to the listener.
 */
package ui.settings

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import calculator.currencyconverter.tipcalculator.unitconverter.R
import rows.SettingsRowView
import rows.SettingsRowItem
import util.CurrencyLookup

class AccountRowView(context: Context) : SettingsRowView(context), View.OnClickListener {
    @JvmField var titleView: TextView? = null
    @JvmField var subtitleView: TextView? = null
    @JvmField var rightView: TextView? = null

    public override fun inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.widget_account_row, this)

        // Starts with 20 dp of padding on every side; bindItem overrides it when the state sets a
        // horizontal padding.
        setPadding(
            CurrencyLookup.dpToPx(
                context,
                20.0f
            ),
            CurrencyLookup.dpToPx(
                context,
                20.0f
            ),
            CurrencyLookup.dpToPx(
                context,
                20.0f
            ),
            CurrencyLookup.dpToPx(
                context,
                20.0f
            )
        )
        gravity = Gravity.CENTER_VERTICAL

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.sub_title)
        rightView = findViewById(R.id.tv_right)
    }

    public override fun bindItem(rowItem: SettingsRowItem) {
        val state = rowItem as AccountRowState
        this.boundItem = state
        applyStyle()

        if (state.horizontalPadding > 0) {
            // Replaces all four paddings, so a value of 16 gives 16 dp left and right and 0 at top
            // and bottom.
            setPadding(
                CurrencyLookup.dpToPx(
                    context,
                    state.horizontalPadding.toFloat()
                ), 0,
                CurrencyLookup.dpToPx(
                    context,
                    state.horizontalPadding.toFloat()
                ), 0
            )
        }

        // Text is cleared and never taken from the state; only size, color and typeface are
        // applied.
        titleView?.setText(null)
        if (state.titleSize > 0) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so sizes are in scaled pixels.
            titleView?.setTextSize(
                2,
                state.titleSize.toFloat()
            )
        }
        // The color is a resource ID; a negative value keeps the current color.
        if (state.titleColor >= 0) {
            titleView?.setTextColor(resources.getColor(state.titleColor))
        }
        if (state.titleTypeface != null) {
            titleView?.setTypeface(state.titleTypeface)
        }

        subtitleView?.setText(null)
        if (state.subtitleSize > 0) {
            subtitleView?.setTextSize(
                2,
                state.subtitleSize.toFloat()
            )
        }
        if (state.subtitleColor >= 0) {
            subtitleView?.setTextColor(resources.getColor(state.subtitleColor))
        }
        if (state.subtitleTypeface != null) {
            subtitleView?.setTypeface(state.subtitleTypeface)
        }

        // The right-hand text is always hidden for this row.
        rightView?.setVisibility(View.GONE)

        setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (listener != null) {
            // The listener was attached in bindItem, so boundItem is already an AccountRowState
            // when a click arrives.
            listener!!.onItemClick((boundItem as AccountRowState).index)
        }
    }
}
