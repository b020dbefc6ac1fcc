/*
 * Builds a settings row with a title and a SwitchCompat from a ToggleItem. inflateViews inflates
 * the toggle layout, chosen by text direction, and caches its views; bindItem then sets the title,
 * styling and switch state. The layout's icon and subtitle views are always hidden here. A row
 * click reports the item's index and stored checked value through onToggle, and getContent exposes
 * that value as text.
 */
package ui.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.ContextHelper;
import androidx.appcompat.widget.SwitchCompat;

import calculator.currencyconverter.tipcalculator.unitconverter.R;

import rows.SettingsRowView;
import rows.SettingsRowItem;
import util.CurrencyLookup;

public final class ToggleRow extends SettingsRowView implements View.OnClickListener {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public SwitchCompat toggleSwitch;

    public ToggleRow(Context context) {
        super(context);
    }

    @Override
    public void inflateViews() {
        // ApplicationInfo.FLAG_SUPPORTS_RTL
        boolean supportsRtl = (this.context.getApplicationInfo().flags & 4194304) == 4194304;
        // With RTL support declared, widget_toggle_row is used whatever the text direction; only
        // otherwise does ContextHelper.isRtl pick the _rtl variant.
        if (supportsRtl) {
            LayoutInflater.from(this.context).inflate(R.layout.widget_toggle_row, this);
        } else {
            if (ContextHelper.isRtl(this.context)) {
                LayoutInflater.from(this.context).inflate(R.layout.widget_toggle_row_rtl, this);
            } else {
                LayoutInflater.from(this.context).inflate(R.layout.widget_toggle_row, this);
            }
        }
        setMinimumHeight(CurrencyLookup.dpToPx(getContext(), 64.0f));
        setPadding(CurrencyLookup.dpToPx(getContext(), 20.0f), 0, CurrencyLookup.dpToPx(getContext(), 20.0f), 0);
        setGravity(Gravity.CENTER_VERTICAL);

        this.iconView = (ImageView) findViewById(R.id.icon);
        this.titleView = (TextView) findViewById(R.id.title);
        this.subtitleView = (TextView) findViewById(R.id.sub_title);
        this.toggleSwitch = (SwitchCompat) findViewById(R.id.switch_btn);
    }

    @Override
    public void bindItem(SettingsRowItem item) {
        ToggleItem toggleItem = (ToggleItem) item;
        this.boundItem = toggleItem;
        applyStyle();
        // Zero or negative keeps the 64 dp default set during inflation.
        if (toggleItem.minHeight > 0) {
            setMinimumHeight(CurrencyLookup.dpToPx(getContext(), ((float) (0 + toggleItem.minHeight)) + 0.0f));
        }
        if (toggleItem.horizontalPadding > 0) {
            setPadding(CurrencyLookup.dpToPx(getContext(), (float) toggleItem.horizontalPadding), CurrencyLookup.dpToPx(getContext(), 0.0f), CurrencyLookup.dpToPx(getContext(), (float) toggleItem.horizontalPadding), CurrencyLookup.dpToPx(getContext(), 0.0f));
        }

        this.iconView.setVisibility(View.GONE);

        // There is no guard here: setText(int) resolves titleRes as a string resource, so it must
        // name one.
        this.titleView.setText(toggleItem.titleRes);
        if (toggleItem.titleSize > 0) {
            this.titleView.setTextSize(2, (float) toggleItem.titleSize);
        }
        if (toggleItem.titleColor >= 0) {
            this.titleView.setTextColor(getResources().getColor(toggleItem.titleColor));
        }

        if (toggleItem.titleTypeface != null) {
            this.titleView.setTypeface(toggleItem.titleTypeface);
        }

        this.subtitleView.setVisibility(View.GONE);

        // This shows the stored state; changes made on the switch itself are not written back to
        // the item.
        this.toggleSwitch.setChecked(toggleItem.checked);
        setOnClickListener(this);
    }

    @Override
    public String getContent() {
        // Returns "true" or "false" from the bound item, not from the switch.
        return String.valueOf(((ToggleItem) this.boundItem).checked);
    }

    @Override
    public void onClick(View view) {
        RowListener rowListener = this.listener;
        if (rowListener != null) {
            SettingsRowItem item = this.boundItem;
            // This sends the checked value stored at bind time; neither the item nor the switch is
            // flipped here, so a second click reports the same value unless the rows are bound
            // again.
            rowListener.onToggle(((ToggleItem) item).index, ((ToggleItem) item).checked);
        }
        ((ToggleItem) this.boundItem).getClass();
    }
}
