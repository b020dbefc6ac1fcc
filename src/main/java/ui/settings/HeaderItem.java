package ui.settings;

import rows.AngleMode;

public final class HeaderItem extends AngleMode {
    /**
     * The index is always 0, so click callbacks cannot tell headers apart.
     */
    protected HeaderItem() {
        super(0);
    }
}
