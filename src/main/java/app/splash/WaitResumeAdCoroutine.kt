package app.splash

import androidx.lifecycle.withResumed
import calculator.currencyconverter.tipcalculator.unitconverter.ui.splash.SplashActivity

internal suspend fun SplashActivity.waitResumeToShowAd() {
    lifecycle.withResumed {
        when {
            isAdLoaded == true -> showAd()
            else -> navigateNext()
        }
    }
}
