package app.chat.adapter;

import android.view.View;

import app.chat.AiChatFragment;

/**
 * Click handler; a click only reads one static int and returns.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int b = AiChatFragment.TextViewUtil.value;
    }
}
