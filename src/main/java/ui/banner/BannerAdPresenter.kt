/*
 * Reacts to ad events by filling an ADHomeBannerLayoutView's container. On load it shows the
 * banner and attaches the controller's banner ad, or the native ad if there is no banner ad. It
 * then hides the loading view and posts a follow-up runnable. onAdShown records success in a
 * static flag on the view class, or hides the whole banner when there is no ad.
 */
package ui.banner

import adevents.AdEventListener
import android.content.Context
import android.view.View
import common.TextHelpers
import androidx.activity.j_2
import common.JoinHelpers
import strings.HiddenStrings
import app.ads2.AdControllers
import calculator.currencyconverter.tipcalculator.unitconverter.view.ad.ADHomeBannerLayoutView
import logging.Logger

class BannerAdPresenter(val bannerView: ADHomeBannerLayoutView) : AdEventListener() {

    override fun onAdLoaded(context: Context) {
        val logger = Logger.instance
        logger.log(
            TextHelpers.logAndGet("B28gZTFhPG42chRkcw==", "kNeJLQCP", logger, "DGEnbhByZEwVeTZ1EFY6ZSIgBG4AZCBvN2QkZA==", "WHnIuDVT")
        )
        // The banner is made visible before anything is attached, so it stays visible even when
        // the error branch below runs.
        bannerView.visibility = View.VISIBLE
        val controller = AdControllers.instance
        val view = bannerView
        val viewContext = view.context
        val container = view.binding.adContainer
        val bannerAd = controller.bannerAd
        // With neither ad present, only an error is logged and the container stays empty.
        if (bannerAd == null && controller.nativeAd == null) {
            logger.logError(
                TextHelpers.logAndGet(
                    "I2QXZUF0",
                    "HKBC2RUr",
                    logger,
                    "AWgfdzdkF2JQbjRlNEEGIFY9Vm4EbFUgTSZ1bih0DnYXQhFuGGVFQVUgZz1mbhdsbA==",
                    "kUIgeVUS"
                )
            )
        } else if (bannerAd != null) {
            // When both ads exist, the banner ad is used and the native ad is ignored.
            bannerAd.attachAdTo(viewContext, container)
        } else {
            val nativeAd = controller.nativeAd
            if (nativeAd != null) {
                nativeAd.attachNativeAdTo(viewContext, container)
            }
        }
        val loadingView = view.binding.loadingView
        // The loading view is hidden on every path, including the path where no ad was attached.
        loadingView.visibility = View.GONE
        view.post(j_2(view, 11))
    }

    override fun onAdShown(hasAd: Boolean) {
        if (hasAd) {
            // This flag is static, so it is shared by every ADHomeBannerLayoutView and not only
            // this banner.
            ADHomeBannerLayoutView.isAdShown = true
            bannerView.binding.loadingView.visibility = View.GONE
        } else {
            // Without an ad the whole banner view is hidden, not just its loading view.
            bannerView.visibility = View.GONE
        }
        val logger = Logger.instance
        logger.log(
            JoinHelpers.logHidden("Om8dZTRhWW5Uchtkcw==", "NHC5htUn", logger)
                .append(HiddenStrings.text("LWEjbhZyckwyeTp1R1YaZQUgDG4CZB9oV3dcIA==", "UrJI8fD1"))
                .append(hasAd)
                .toString()
        )
    }

    override fun onAdFailed(str: String) {
    }
}
