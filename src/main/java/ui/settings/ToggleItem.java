package ui.settings;

import rows.AngleMode;

/**
 * Item for a row with a title and an on/off switch.
 */
public final class ToggleItem extends AngleMode {
    public boolean checked;
    public int titleRes;

    public ToggleItem(int index) {
        super(index);
    }
}
