/*
 * Builds one clickable settings row from an IconTextRow. inflateViews inflates a layout with an
 * icon, title, subtitle and value view (tv_right) and caches all four. bindItem then copies the
 * item's resources, text and styling onto those views and makes the whole row clickable.
 * inflateViews must run first, because binding dereferences the cached views; SettingsList.refresh
 * calls them in that order. Height and side padding start at 64 dp and 20 dp and change only for
 * positive item values, and a click hands the bound index to the RowListener.
 */
package ui.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.ContextHelper;

import calculator.currencyconverter.tipcalculator.unitconverter.R;

import rows.SettingsRowView;
import rows.SettingsRowItem;
import util.CurrencyLookup;

public final class ClickableRow extends SettingsRowView implements View.OnClickListener {
    /**
     * These views are cached by inflateViews from the inflated layout and stay null until it runs.
     */
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;

    public ClickableRow(Context context) {
        super(context);
    }

    @Override
    public void inflateViews() {
        // ApplicationInfo.FLAG_SUPPORTS_RTL
        boolean supportsRtl = (this.context.getApplicationInfo().flags & 4194304) == 4194304;
        // With the flag set, the left-to-right layout is always used and ContextHelper.isRtl is never consulted.
        if (supportsRtl) {
            LayoutInflater.from(this.context).inflate(R.layout.widget_general_row, this);
        } else {
            if (ContextHelper.isRtl(this.context)) {
                LayoutInflater.from(this.context).inflate(R.layout.widget_general_row_rtl, this);
            } else {
                LayoutInflater.from(this.context).inflate(R.layout.widget_general_row, this);
            }
        }
        // This is the base size for every row; bindItem may replace the height and side padding
        // with values from the item.
        setMinimumHeight(CurrencyLookup.dpToPx(getContext(), 64.0f));
        setPadding(CurrencyLookup.dpToPx(getContext(), 20.0f), 0, CurrencyLookup.dpToPx(getContext(), 20.0f), 0);
        setGravity(Gravity.CENTER_VERTICAL);

        this.iconView = (ImageView) findViewById(R.id.icon);
        this.titleView = (TextView) findViewById(R.id.title);
        this.subtitleView = (TextView) findViewById(R.id.sub_title);
        this.valueView = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    public void bindItem(SettingsRowItem item) {
        // The cast throws ClassCastException for any other item type; SettingsList pairs only
        // IconTextRow items with this view.
        IconTextRow row = (IconTextRow) item;
        this.boundItem = row;
        applyStyle();
        // Zero or negative keeps the 64 dp default; for example, minHeight 48 sets the minimum to
        // dpToPx(48).
        if (row.minHeight > 0) {
            setMinimumHeight(CurrencyLookup.dpToPx(getContext(), ((float) (0 + row.minHeight)) + 0.0f));
        }
        if (row.horizontalPadding > 0) {
            // Only the left and right edges take the item's value; top and bottom are set to zero.
            setPadding(CurrencyLookup.dpToPx(getContext(), (float) row.horizontalPadding), CurrencyLookup.dpToPx(getContext(), 0.0f), CurrencyLookup.dpToPx(getContext(), (float) row.horizontalPadding), CurrencyLookup.dpToPx(getContext(), 0.0f));
        }
        // Ids of zero or below hide the icon with GONE, so it takes no space in the row.
        if (row.iconRes > 0) {
            this.iconView.setImageResource(row.iconRes);
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }

        if (row.titleRes > 0) {
            this.titleView.setText(row.titleRes);
        } else {
            // This clears any text the layout gives the title when no string id is set.
            this.titleView.setText(null);
        }
        if (row.titleSize > 0) {
            this.titleView.setTextSize(2, (float) row.titleSize);
        }
        // The colour fields hold colour resource ids resolved through getResources; a negative
        // value keeps the layout's colour.
        if (row.titleColor >= 0) {
            this.titleView.setTextColor(getResources().getColor(row.titleColor));
        }

        if (row.titleTypeface != null) {
            this.titleView.setTypeface(row.titleTypeface);
        }

        // A null subtitle hides the view, but an empty string still shows it, unlike the value
        // below.
        if (row.subtitle != null) {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(row.subtitle);
            if (row.subtitleSize > 0) {
                this.subtitleView.setTextSize(2, (float) row.subtitleSize);
            }
            if (row.subtitleColor >= 0) {
                this.subtitleView.setTextColor(getResources().getColor(row.subtitleColor));
            }
            if (row.subtitleTypeface != null) {
                this.subtitleView.setTypeface(row.subtitleTypeface);
            }
        } else {
            this.subtitleView.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty hides the value for both null and empty text.
        if (TextUtils.isEmpty(row.value)) {
            this.valueView.setVisibility(View.GONE);
        } else {
            this.valueView.setVisibility(View.VISIBLE);
            this.valueView.setText(row.value);
            if (row.valueSize > 0) {
                this.valueView.setTextSize(2, (float) row.valueSize);
            }
            if (row.valueColor >= 0) {
                this.valueView.setTextColor(getResources().getColor(row.valueColor));
            }
            if (row.valueTypeface != null) {
                this.valueView.setTypeface(row.valueTypeface);
            }
        }

        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        RowListener rowListener = this.listener;
        if (rowListener != null) {
            // This relies on bindItem having stored boundItem; with no listener, the click does
            // nothing.
            rowListener.onItemClick(((IconTextRow) this.boundItem).index);
        }
        ((IconTextRow) this.boundItem).getClass();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
