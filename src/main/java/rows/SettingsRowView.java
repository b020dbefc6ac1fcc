package rows;

import android.content.Context;
import android.widget.LinearLayout;

import ui.settings.RowListener;

/**
 * A settings row's view: it inflates its layout once, then shows the item it is bound to and tells
 * the list's listener of taps.
 */
public abstract class SettingsRowView extends LinearLayout {
    public final Context context;
    public SettingsRowItem boundItem;
    public RowListener listener;

    protected SettingsRowView(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * Called once per view. The views it makes are reused for every item bound later.
     */
    public abstract void inflateViews();

    public abstract void bindItem(SettingsRowItem item);

    /** The list's shared look, applied before the item's own. */
    public void applyStyle() {
    }

    /** The row's value as text. */
    public String getContent() {
        // Empty unless a row type overrides it.
        return "";
    }
}
