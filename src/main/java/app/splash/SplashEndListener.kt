package app.splash

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import common.TextHelpers
import calculator.currencyconverter.tipcalculator.unitconverter.ui.splash.SplashActivity
import logging.Logger

class SplashEndListener(private val activity: SplashActivity) : AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        activity.splashAnimator = null
        val logger = Logger
        logger.log(TextHelpers.logAndGet("", "", logger, "", ""))
        activity.binding.lottieView.addAnimatorListener(SplashAnimationListener(activity))
        activity.binding.lottieView.e()
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

}
