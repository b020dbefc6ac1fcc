/*
 * A touch listener that forwards each event to a static handler in one of two classes, chosen by
 * kind, and returns the handler's result as whether the event was consumed.
 */
package app.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.m3_2;

public final class TouchDispatcher implements View.OnTouchListener {
    public final KeyEvent.Callback target;
    public final int kind; // 0: InMobiAdActivity, otherwise m3_2

    /**
     * target must be an instance of the class that kind selects, or onTouch throws
     * ClassCastException.
     */
    public TouchDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return kind == 0
                ? InMobiAdActivity.d((InMobiAdActivity) target, v, event)
                : m3_2.a((m3_2) target, v, event);
    }
}
