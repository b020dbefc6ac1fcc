/*
 * Displays a HeaderItem as a single text view. inflateViews inflates widget_text_row and caches
 * its text view. bindItem clears the text and applies the item's positive size, non-negative
 * colour resource and typeface, and a click on the row reports the header's index to onItemClick.
 */
package ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import calculator.currencyconverter.tipcalculator.unitconverter.R;

import rows.SettingsRowView;
import rows.SettingsRowItem;

public final class PlainTextRow extends SettingsRowView implements View.OnClickListener {
    public TextView textView;

    public PlainTextRow(Context context) {
        super(context);
    }

    @Override
    public void inflateViews() {
        LayoutInflater.from(this.context).inflate(R.layout.widget_text_row, this);
        this.textView = (TextView) findViewById(R.id.text);
    }

    @Override
    public void bindItem(SettingsRowItem item) {
        HeaderItem headerItem = (HeaderItem) item;
        this.boundItem = headerItem;
        // No text is taken from the item, so the view is always empty after binding; unlike the
        // other rows, applyStyle is not called, and height and padding stay as the layout sets
        // them.
        this.textView.setText(null);
        if (headerItem.titleSize > 0) {
            this.textView.setTextSize(2, (float) headerItem.titleSize);
        }
        if (headerItem.titleColor >= 0) {
            this.textView.setTextColor(getResources().getColor(headerItem.titleColor));
        }
        if (headerItem.titleTypeface != null) {
            this.textView.setTypeface(headerItem.titleTypeface);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        RowListener rowListener = this.listener;
        if (rowListener != null) {
            rowListener.onItemClick(((HeaderItem) this.boundItem).index);
        }
        ((HeaderItem) this.boundItem).getClass();
    }
}
