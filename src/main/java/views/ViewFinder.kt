package views

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * View look-ups for the hand-written bindings, and the status-bar helpers.
 */
object ViewFinder {
    /** The view with [id] under [rootView] (the root itself included), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = rootView.findViewById(id)

    /** The root of the activity's content: the view its layout inflated. */
    @JvmStatic
    fun findRootView(activity: Activity): View =
        (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

    /** Dark or light status-bar text over a see-through status bar. */
    @JvmStatic
    fun setStatusBarStyle(darkText: Boolean, activity: Activity) {
        // Transparent so the content shows under the bar.
        activity.window.statusBarColor = Color.TRANSPARENT
        // True gives dark text and icons, meant for a light background behind the bar.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = darkText
    }

    /** A full-screen window for pages shown over everything. */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        // Hides the status bar for this window.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** Pads [view] by the status bar's height. */
    @JvmStatic
    fun fitStatusBar(view: View) {
        // Replaces any insets listener the view had, and keeps its left, right and bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
            // Returned unconsumed, so children still receive the insets.
            insets
        }
    }
}
