/*
 * Plain holder of style values for a group of rows, plus the row items themselves. Sizes and
 * several other fields start at -1, and colours hold resource ids. addRow creates the list on
 * first use.
 */
package ui.settings;

import android.graphics.Typeface;
import android.view.Gravity;

import calculator.currencyconverter.tipcalculator.unitconverter.R;

import java.util.ArrayList;

import rows.SettingsRowItem;

public final class RowStyle {

    /**
     * Marker type with no methods; any class can implement it to be stored in tag.
     */
    public interface Tag {

    }

    public int index;
    public int position;
    public Tag tag;

    public int titleSize = -1;
    public Typeface titleTypeface = null;
    public int titleColor = 0;
    public int subtitleSize = -1;
    public Typeface subtitleTypeface = null;
    public int subtitleColor = 0;
    public int valueSize = -1;
    public Typeface valueTypeface = null;
    public int valueColor = 0;
    public int dividerHeight = -1;
    public int dividerColor = -1;
    public Typeface dividerTypeface = null;
    public int backgroundColor = R.color.setting_background_color;
    public boolean bold = false;

    public int minHeight = -1;
    public boolean enabled = true;
    public int paddingStart = -1;
    public int paddingEnd = -1;

    public int gravity = Gravity.CENTER_VERTICAL;

    public int iconRes = -1;
    public int iconColor = -1;

    public ArrayList<SettingsRowItem> rows;

    /**
     * rows stays null until the first call; duplicates and null items are appended as given.
     */
    public void addRow(SettingsRowItem row) {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        rows.add(row);
    }
}
