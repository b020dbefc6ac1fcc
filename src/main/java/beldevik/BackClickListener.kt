package beldevik

import android.widget.ImageView
import tracker.ActivityTracker
import utils.KeyboardUtils

class BackClickListener(
    val fragment: AiChatFragment
) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        ActivityTracker.instance.currentActivity()?.let {
            KeyboardUtils.hideKeyboard(it.window.decorView)
        }
        fragment.activity?.onBackPressed()
    }
}
