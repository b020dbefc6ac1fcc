// Stand-in for the banner ad view: no ad is ever loaded, so the slot stays hidden.
package calculator.currencyconverter.tipcalculator.unitconverter.view.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class ADHomeBannerLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        visibility = View.GONE
    }

    companion object {
        var isAdShown = false
        var bannerShown = false
        var bannerHeight = 0
    }
}
