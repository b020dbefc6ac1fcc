/*
 * Feeds each frame's float into the ripple as rippleValue, invalidates so it redraws with that
 * value, then hands the animator to onRippleFrame.
 */
package app.rating

import android.animation.ValueAnimator

import com.android.ratelib.StarRippleView

class RippleUpdateListener(val ripple: StarRippleView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        ripple.rippleValue = valueAnimator.animatedValue as Float
        ripple.invalidate()
        ripple.onRippleFrame(valueAnimator)
    }
}
