package click

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL = 500L

/** A click listener that drops taps coming within half a second of the last one taken. */
fun View.onSingleClick(action: (View) -> Unit) = onThrottledClick(SINGLE_CLICK_INTERVAL, action)

/** A click listener that drops taps coming within [interval] ms of the last one taken. */
fun View.onThrottledClick(interval: Long, action: (View) -> Unit) {
    // Kept per listener. Zero means no tap has been taken yet, so the first tap always passes.
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime ignores wall-clock changes. With 500 ms and taps at 1000, 1300 and 1600,
        // the taps at 1000 and 1600 run.
        if (last == 0L || now - last >= interval) {
            last = now
            action(view)
        }
    }
}
