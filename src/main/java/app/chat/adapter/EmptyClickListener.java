package app.chat.adapter;

import android.view.View;

/**
 * Click handler that does nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
