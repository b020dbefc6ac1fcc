package mainflow

import android.view.View

/** Takes the taps on the side menu's background, so they do not reach the screen under it. */
class MenuClickListener(val id: Int) : View.OnClickListener {
    /**
     * Left empty; having a listener is what consumes the tap.
     */
    override fun onClick(v: View) {}
}
