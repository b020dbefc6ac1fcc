package common

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.util.TypedValue
import strings.HiddenStrings

/** The hidden-string accessor under another name, dp to pixels, text direction, the screen size and text sharing. */
object ContextHelper {
    /** [dp] in pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Whether the current locale writes right to left. */
    @JvmStatic
    fun isRtl(context: Context): Boolean =
        android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL

    /**
     * Passes the arguments straight through to HiddenStrings.text.
     */
    @JvmStatic
    fun hiddenText(text: String, key: String): String = HiddenStrings.text(text, key)

    /** The screen's height in pixels. */
    @JvmStatic
    fun screenHeight(metrics: DisplayMetrics): Int = metrics.heightPixels

    /** The screen's width in pixels. */
    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Shares [text] through the system's chooser. */
    @JvmStatic
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // NEW_TASK allows starting from a non-activity context. A null title leaves the system's
        // default chooser title.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
