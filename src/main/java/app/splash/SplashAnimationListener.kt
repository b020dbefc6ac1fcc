package app.splash

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import strings.HiddenStrings
import calculator.currencyconverter.tipcalculator.unitconverter.ui.splash.SplashActivity

class SplashAnimationListener(private val activity: SplashActivity) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        val defaultAnim = 1.0f
        val scaleXAnim = 1.1f
        val scaleYAnim = 1.1f
        val alphaAnim = 0.8f
        val scaleXObjAnim =
            ObjectAnimator.ofFloat(activity.binding.lottieView, HiddenStrings.text("", ""), defaultAnim, scaleXAnim)
        val scaleYObjAnim =
            ObjectAnimator.ofFloat(activity.binding.lottieView, HiddenStrings.text("", ""), defaultAnim, scaleYAnim)
        val alphaObjAnim = ObjectAnimator.ofFloat(activity.binding.lottieView, HiddenStrings.text("", ""), defaultAnim, alphaAnim)
        val scaleUp = AnimatorSet().apply {
            playTogether(scaleXObjAnim, scaleYObjAnim, alphaObjAnim)
            duration = 1500L
        }
        val scaleXObjAnim2 =
            ObjectAnimator.ofFloat(activity.binding.lottieView, HiddenStrings.text("", ""), scaleXAnim, defaultAnim)
        val scaleYObjAnim2 =
            ObjectAnimator.ofFloat(activity.binding.lottieView, HiddenStrings.text("", ""), scaleYAnim, defaultAnim)
        val alphaObjAnim2 = ObjectAnimator.ofFloat(activity.binding.lottieView, HiddenStrings.text("", ""), alphaAnim, defaultAnim)
        val scaleDown = AnimatorSet().apply {
            playTogether(scaleXObjAnim2, scaleYObjAnim2, alphaObjAnim2)
            duration = 1500L
        }
        // Each set starts the other when it ends, so the pulse keeps looping.
        scaleDown.addListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                scaleUp.start()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        scaleUp.addListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                scaleDown.start()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        scaleUp.start()
        activity.animators.add(scaleUp)
        activity.animators.add(scaleDown)
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

}
