package androidx.activity

import android.util.DisplayMetrics
import androidx.datastore.preferences.protobuf.j1_2

/** The hidden-string accessor under another name, and the screen height. */
object r_2 {
    @JvmStatic
    fun k(text: String, key: String): String = j1_2.l(text, key)

    /** The screen's height in pixels. */
    @JvmStatic
    fun G(metrics: DisplayMetrics): Int = metrics.heightPixels
}
