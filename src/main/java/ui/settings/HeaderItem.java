/*
 * Header row item with no fields; it passes 0 to the base constructor.
 */
package ui.settings;

import rows.SettingsRowItem;

public final class HeaderItem extends SettingsRowItem {
    protected HeaderItem() {
        super(0);
    }
}
