/*
 * Makes a plain View a RoundHost: a RoundDelegate is created from the XML attributes, and its
 * updateRound runs after each layout, once the bounds are set.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.view.roundview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import rounddelegate.RoundDelegate
import rounddelegate.RoundHost

class DJRoundView : View, RoundHost {
    override val roundDelegate: RoundDelegate

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
        roundDelegate = RoundDelegate(this, attrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        roundDelegate.updateRound()
    }
}
