/*
 * Data for a ToggleRow: the switch state and the title string resource id.
 */
package ui.settings;

import rows.SettingsRowItem;

public final class ToggleItem extends SettingsRowItem {
    public boolean checked;
    public int titleRes;

    public ToggleItem(int index) {
        super(index);
    }
}
