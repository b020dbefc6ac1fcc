package beldevik

import android.widget.ImageView

class ImageBackClickListener(private val fragment: BeldeVikFragment) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        fragment.activity?.onBackPressed()
    }
}
