package androidx.activity

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.datastore.preferences.protobuf.j1_2

/** The hidden-string accessor under another name, dp to pixels, text direction, the screen size and text sharing. */
object r_2 {
    /** [dp] in pixels. */
    @JvmStatic
    fun d(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Whether the current locale writes right to left. */
    @JvmStatic
    fun z(context: Context): Boolean =
        android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun k(text: String, key: String): String = j1_2.l(text, key)

    /** The screen's height in pixels. */
    @JvmStatic
    fun G(metrics: DisplayMetrics): Int = metrics.heightPixels

    /** The screen's width in pixels. */
    @JvmStatic
    fun H(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Shares [text] through the system's chooser. */
    @JvmStatic
    fun J(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
