package app.ads

import android.content.Context
import android.view.ViewGroup
import strings.HiddenStrings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.ads2.AdController
import listeners.PaidEventRunnable
import tracking.AdAnalytics

class AdViewListener(
    banner: AdController.BannerAd,
    val adView: AdView,
    val context: Context
) : AdListener() {

    val manager: BannerAdManager = banner
    val container: ViewGroup? = null

    override fun onAdLoaded() {
        manager.adView = adView
        manager.isLoading = false
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        super.onAdLoaded()

        val ctx = context
        container?.let { manager.attachAdTo(ctx, it) }
        manager.listener?.onLoaded(ctx)
        val info = (manager as AdController.BannerAd).adInfo
        AdAnalytics.log(ctx, info.name + HiddenStrings.text("", ""))

        adView.setOnPaidEventListener(PaidEventRunnable(1, manager, ctx, adView))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        manager.isLoading = false
        val message = adError.b
        manager.listener?.onLoadFailed(message)

        val info = (manager as AdController.BannerAd).adInfo

        val m = info.name + HiddenStrings.text("", "")
        AdAnalytics.log(context, m + adError.a + " " + message)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        val info = (manager as AdController.BannerAd).adInfo
        AdAnalytics.log(context, info.name + HiddenStrings.text("", ""))
    }

    override fun onAdClicked() {
        super.onAdClicked()
        manager.countImpression(context)

        val info = (manager as AdController.BannerAd).adInfo
        AdAnalytics.log(context, info.name + HiddenStrings.text("", ""))
        manager.listener?.onClicked()
        if (manager.isCappedToday(context)) {
            try {
                manager.adView?.let { (it.parent as ViewGroup?)?.removeView(it) }
            } catch (t: Exception) {
                t.printStackTrace()
            }
            manager.destroyAd(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        manager.listener?.onClosed()
        val info = (manager as AdController.BannerAd).adInfo

        AdAnalytics.log(context, info.name + HiddenStrings.text("", ""))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        manager.listener?.onImpression()
        val info = (manager as AdController.BannerAd).adInfo
        AdAnalytics.log(context, info.name + HiddenStrings.text("", ""))
    }
}
