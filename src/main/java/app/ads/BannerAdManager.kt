package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import strings.HiddenStrings
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.internal.util.client.zzf
import app.ads2.AdController
import tracking.AdAnalytics

abstract class BannerAdManager : AdManagerBase() {

    var adView: AdView? = null

    fun destroyAd(context: Context) {
        try {
            isLoading = false
            adView?.a()
            adView = null
            val info = (this as AdController.BannerAd).adInfo
            AdAnalytics.log(context, info.name + HiddenStrings.text("", ""))
        } catch (t: Exception) {
            isLoading = false
            AdAnalytics.logError(context, t)
        }
    }

    fun attachAdTo(context: Context, container: ViewGroup) {
        HiddenStrings.text("", "")

        try {
            adView?.let { v ->
                (v.parent as ViewGroup?)?.removeView(v)
                container.removeAllViews()
                container.addView(v)
                listener?.onAttached(true)
            }
        } catch (t: Exception) {
            AdAnalytics.logError(context, t)
            destroyAd(context)
            listener?.onAttached(false)
        }
    }

    companion object {
        // Anchored banner size for the current screen width, bounded by 15% of the screen height.
        @JvmStatic
        fun computeAdSize(activity: Activity): AdSize {
            val applicationContext = activity.applicationContext
            val display = activity.windowManager.defaultDisplay

            val metrics = DisplayMetrics()
            display.getMetrics(metrics)

            val width = (metrics.widthPixels / metrics.density).toInt()
            AdSize.i
            zzf.b

            val resources = if (applicationContext != null) {
                (applicationContext.applicationContext ?: applicationContext).resources
            } else {
                null
            }
            val displayMetrics = resources?.displayMetrics
            val screenHeight = if (resources != null && displayMetrics != null && resources.configuration != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }

            val size: AdSize
            if (screenHeight == -1) {
                size = AdSize.k
            } else {
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                val preferred = when {
                    width > 655 -> Math.round(width / 728.0f * 90.0f)
                    width > 632 -> 81
                    width > 526 -> Math.round(width / 468.0f * 60.0f)
                    width > 432 -> 68
                    else -> Math.round(width / 320.0f * 50.0f)
                }
                val height = Math.max(Math.min(preferred, maxHeight), 50)
                size = AdSize(width, height)
            }
            size.d = true
            HiddenStrings.text("", "")

            AdAnalytics.log(applicationContext, size.b(applicationContext) + HiddenStrings.text("", "") + size.a(applicationContext))

            AdAnalytics.log(applicationContext, size.a.toString() + HiddenStrings.text("", "") + size.b)

            return size
        }
    }
}
