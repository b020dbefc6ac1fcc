/*
 * Shows a rewarded ad and finishes when it closes or fails to load. If AdUnitProvider already
 * holds an ad it is shown at once; otherwise the provider is initialised and the listener shows
 * the ad after loading. Both paths register the same listener and an onLoadedAction that sets
 * AppPrefs.retryCount to 0, and onDestroy clears both shared slots so the provider no longer
 * refers to this activity.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import ads.AdEventListener
import base.BaseActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import app.discount.AppPrefs
import kotlinx.coroutines.launch
import app.ads2.AdUnitProvider
import views.ViewFinder

class AiAdLoadingActivity : BaseActivity() {
    override fun onBackPressed() {
        // Back is ignored while the rewarded ad is loading or showing.
    }

    override fun getLayoutId(): Int {
        ViewFinder.setupWindow(this)
        return R.layout.activity_ai_ad_loading
    }

    override fun initView() {
        if (AdUnitProvider.instance.rewardedAd != null) {
            AdUnitProvider.listener = adListener
            AdUnitProvider.onLoadedAction = {
                AppPrefs.retryCount = 0
            }
            AdUnitProvider.instance.showAd(this)
        } else {
            AdUnitProvider.listener = adListener
            AdUnitProvider.onLoadedAction = null
            AdUnitProvider.onLoadedAction = {
                AppPrefs.retryCount = 0
            }
            AdUnitProvider.instance.init(this)
        }
    }

    /** Also set for a cached ad, so that closing it ends this screen too. */
    private val adListener = object : AdEventListener {
        override fun onAdLoaded(context: Context) {
            lifecycleScope.launch {
                // Waits until the activity is resumed, so an ad that loads while this screen is in
                // the background is shown only after it returns; lifecycleScope cancels the wait
                // if the activity is destroyed first.
                withResumed {
                    AdUnitProvider.instance.showAd(this@AiAdLoadingActivity)
                }
            }

        }

        override fun onAdFailed(message: String?) {
            finish()
        }

        override fun onAdClosed() {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdUnitProvider.listener = null
        AdUnitProvider.onLoadedAction = null
    }

}
