/*
 * Data a ClickableRow shows: icon and title resource ids, subtitle text and value text.
 */
package ui.settings;

import rows.SettingsRowItem;

public final class IconTextRow extends SettingsRowItem {
    public int iconRes;
    public int titleRes;
    public String subtitle;
    public String value;

    public IconTextRow(int index) {
        super(index);
    }
}
