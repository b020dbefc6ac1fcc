/*
 * Shows text as a toast from the given context: show and the top-level showToast use the short
 * duration, showTip the long one.
 */
package toast

import android.content.Context
import android.widget.Toast

/** The app's short messages. */
object ToastUtil {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun showTip(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}

fun showToast(context: Context, text: String) = ToastUtil.show(context, text)
