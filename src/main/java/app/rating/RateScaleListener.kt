/*
 * Drives one star's pop animation: each frame shows the star and scales it, and the first drop in
 * scale starts the stored animator once. Each frame then lets the dialog pause and hide the stars.
 */
package app.rating

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class RateScaleListener(
    val view: AppCompatImageView?,
    animator: ValueAnimator,
    val dialog: RateDialog
) : ValueAnimator.AnimatorUpdateListener {
    val animator: Animator = animator
    var lastScale = 0f
    var reversed = false
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view ?: return
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        (animation.animatedValue as Float).let {
            view.scaleX = it
            view.scaleY = it
            // For values 0.8, 1.2, 1.1, the drop at 1.1 starts the animator; reversed keeps it
            // from starting again.
            if (it - lastScale < 0f && !reversed) {
                reversed = true
                animator.start()
            } else {
                lastScale = it
            }
        }
        dialog.pauseAndHideStars(animation)
    }
}
