/*
 * Copies each frame's animated float into the ripple view, requests a redraw using it, then passes
 * the animator to the view's frame hook.
 */
package app.rating

import android.animation.ValueAnimator

import com.android.ratelib.StarRippleView

class RippleFrameListener(val ripple: StarRippleView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        ripple.rippleValue = valueAnimator.animatedValue as Float
        ripple.invalidate()
        ripple.onRippleFrame(valueAnimator)
    }
}
