/*
 * Gives the display metrics of Resources.getSystem(), fetched anew on each call.
 */
package screen

import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenInfo {
    fun current(): DisplayMetrics = Resources.getSystem().displayMetrics
}
