package beldevik

import android.widget.ImageView
import utils.KeyboardUtils

class BackClickListener(
    val fragment: AiChatFragment
) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        fragment.activity?.let {
            KeyboardUtils.hideKeyboard(it.window.decorView)
        }
        fragment.activity?.onBackPressed()
    }
}
