/*
 * Holds the discount tab's views as constructor parameters, so whoever builds it does every lookup
 * and chooses each view; nothing here searches the view tree. getRoot returns the rootView passed
 * in, and that is the view a host attaches.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.view.InputView
import calculator.currencyconverter.tipcalculator.unitconverter.view.NumberKeyBoard

/** The binding of the discount tab (`fragment_discount`). */
class CurrencyInputHolder(
    val rootView: ConstraintLayout,
    val btnFeedback: ImageView,
    val btnMore: ImageView,
    val clContent: ConstraintLayout,
    val etDiscount: InputView,
    val etOriginPrice: InputView,
    val etTaxRate: InputView,
    val ivEditOrigin: ImageView,
    val ivEditTaxrate: ImageView,
    val keyboard: NumberKeyBoard,
    val layerDiscount: Layer,
    val layerOriginPrice: Layer,
    val layerTaxRate: Layer,
    val scrollView: ScrollView,
    val spaceKeyboard: Space,
    val tvAmountValue: AppCompatTextView,
    val tvOriginPrice: TextView,
    val tvTaxValue: TextView,
    val tvTotalPriceValue: TextView,
) : ViewBinding {
    /**
     * Returns the layout root unchanged; the other views are meant to sit under it, but nothing
     * here checks that they do.
     */
    override fun getRoot(): View = rootView
}
