/*
 * Groups a root ConstraintLayout with two buttons and four text views so they can be passed around
 * as one ViewBinding. getRoot hands back the root, and the other views are public for the caller
 * to fill and wire.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import calculator.currencyconverter.tipcalculator.unitconverter.view.roundview.DJRoundTextView

class ShareDialogBinding(
    private val root: ConstraintLayout,
    val btnCancel: DJRoundTextView,
    val btnShare: DJRoundTextView,
    val tvAverageAmount: TextView,
    val tvFinalAmount: TextView,
    val tvTipAmount: TextView,
    val tvTipPerson: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
