/*
 * Vertical rounded container that turns a list of row items into row views. createRow picks the
 * view class from each item's runtime type. refresh rebuilds every child from rows and wires each
 * one to the shared listener. Callers set rows and listener before calling refresh.
 */
package ui.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import calculator.currencyconverter.tipcalculator.unitconverter.R;

import java.util.ArrayList;

import rows.SettingsRowView;
import rows.SettingsRowItem;

public final class SettingsList extends RoundedLinearLayout {
    public ArrayList<SettingsRowItem> rows;
    public RowStyle style;
    public RowListener listener;
    public Context context;

    public int minRowHeight = -1;
    public Typeface titleTypeface;
    public int summarySize;
    public int gravity = Gravity.CENTER_VERTICAL;
    public int rowHeight = -1;
    public int rowWidth = -1;
    public int summaryColor;
    public boolean showDividers;
    public int dividerHeight;
    public int dividerColor;
    public int dividerPadding;
    public int marginBottom;

    public SettingsList(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.setting_background_color);
        // This converts 20 dp to pixels and truncates the result; at density 2.75 it gives 55.
        dividerPadding = (int) (context.getResources().getDisplayMetrics().density * 20);
        setRadius(15);
    }

    public final SettingsRowView createRow(SettingsRowItem rowItem) {
        if (rowItem instanceof IconTextRow) {
            return new ClickableRow(context);
        } else if (rowItem instanceof ToggleItem) {
            return new ToggleRow(context);
        } else if (rowItem instanceof HeaderItem) {
            return new PlainTextRow(context);
        } else if (rowItem instanceof AccountRowState) {
            return new AccountRowView(context);
        }
        // Items of any other type get no view, and refresh skips them.
        return null;
    }

    /** Shows {@link #rows} anew, each in the row view of its type. */
    public final void refresh() {
        // Old row views are discarded every time, so listener changes reach rows only on the next
        // refresh, and rows must not be null.
        removeAllViews();
        for (SettingsRowItem item : rows) {
            SettingsRowView row = createRow(item);
            if (row == null) continue;
            // Inflation must come before bindItem, which dereferences the views that inflation
            // finds.
            row.inflateViews();
            row.listener = listener;
            row.bindItem(item);
            addView(row);
        }
    }

}
