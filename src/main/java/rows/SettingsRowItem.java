package rows;

import android.graphics.Typeface;

/**
 * A settings row's item: its index (reported on clicks) and the look the list or the item sets;
 * a size or colour below one (or below zero for colours) means unset.
 */
public abstract class SettingsRowItem {
    public final int index;
    /**
     * Sizes start at 0 and colours at -1, both read as unset until the list or the item sets them.
     */
    public int minHeight;
    public int horizontalPadding;
    public int titleSize;
    public int titleColor = -1;
    public Typeface titleTypeface;
    public int subtitleSize;
    public int subtitleColor = -1;
    public Typeface subtitleTypeface;
    public int valueSize;
    public int valueColor = -1;
    public Typeface valueTypeface;

    protected SettingsRowItem(int index) {
        this.index = index;
    }
}
