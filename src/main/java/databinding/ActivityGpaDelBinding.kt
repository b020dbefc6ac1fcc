/*
 * Holds the GPA delete screen's views, each passed in by whoever builds it.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView

/**
 * Each view is a constructor argument; nothing is looked up here.
 */
class ActivityGpaDelBinding(
    private val root: ConstraintLayout,
    val adLayout: ADHomeBannerLayoutView,
    val btnDelete: ImageView,
    val btnSelectAll: ImageView,
    val ivClose: ImageView,
    val ryGpaDel: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = root
}
