package app.ads

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import common.ContextHelper
import strings.HiddenStrings
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONException
import org.json.JSONObject
import settings.PrefsUtil
import settings.RemoteConfig
import tracking.AdAnalytics
import tracking.AdEventListener
import tracking.AnalyticsGate
import tracking.PaidEventSender
import tracking.RevenueReporter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class AdManagerBase {

    abstract fun getEventPrefix(): String
    abstract fun getAdUnitId(context: Context): String

    var isLoading: Boolean = false

    var listener: AdEventListener? = null
    var mode: Int = -1

    fun reportLoadFailure(context: Context) {
        HiddenStrings.text("", "")
        isLoading = false
        val message = HiddenStrings.text("", "")
        listener?.onLoadFailed(message)
        val text = getEventPrefix() + HiddenStrings.text("", "") + message
        AdAnalytics.log(context, text)
    }

    // The click cap is switched on by remote config, else by the cached extends_data.
    fun countImpression(context: Context) {
        val key = HiddenStrings.text("", "")
        val enabled = run {
            if (PrefsUtil.isRemoteConfigReady(context)) {
                try {
                    val group = if (TextUtils.isEmpty("")) "common_config" else ""
                    val payload = RemoteConfig.getInstance().getString(group, "")
                    if (!TextUtils.isEmpty(payload)) {
                        val json = JSONObject(payload)
                        if (json.has(key)) return@run json.optBoolean(key, false)
                    }
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
            val extra = PrefsUtil.getPrefs(context).getString("extends_data", "")!!
            if (extra != "") {
                try {
                    val json = JSONObject(extra)
                    if (json.has(key)) json.optBoolean(key, false) else false
                } catch (t: Exception) {
                    t.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
        if (!enabled) return

        val current =
            PrefsUtil.getPrefs(context).getInt(HiddenStrings.text("", ""), 0)
        PrefsUtil.getPrefs(context).edit()
            .putInt(HiddenStrings.text("", ""), current + 1).apply()

        val trace =
            getEventPrefix() + HiddenStrings.text("", "") + (current + 1)
        AdAnalytics.log(context, trace)
    }

    @Throws(JSONException::class)
    fun buildPaymentJson(
        adValue: AdValue,
        adUnitId: String,
        networkSystem: String,
        responseId: String
    ): JSONObject {

        return JSONObject().apply {
            put(HiddenStrings.text("", ""), getEventPrefix() + "_" + adUnitId + HiddenStrings.text("", ""))
            put(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
            put(HiddenStrings.text("", ""), responseId)
            put(HiddenStrings.text("", ""), networkSystem)
            put(HiddenStrings.text("", ""), "")
            put(HiddenStrings.text("", ""), "")
            put(HiddenStrings.text("", ""), "")
            put(HiddenStrings.text("", ""), "")
            put(HiddenStrings.text("", ""), adValue.c / 1_000_000.0)
            put(
                HiddenStrings.text("", ""),
                adUnitId + System.currentTimeMillis()
            )
            put(HiddenStrings.text("", ""), adValue.b)
            put(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
        }
    }

    // Resets the daily counter when the stored day is not today; otherwise compares it with the configured cap.
    fun isCappedToday(context: Context): Boolean {
        val key = HiddenStrings.text("", "")
        val enabled = run {
            if (PrefsUtil.isRemoteConfigReady(context)) {
                try {
                    val group = if (TextUtils.isEmpty("")) "common_config" else ""
                    val payload = RemoteConfig.getInstance().getString(group, "")
                    if (!TextUtils.isEmpty(payload)) {
                        val json = JSONObject(payload)
                        if (json.has(key)) return@run json.optBoolean(key, false)
                    }
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
            val extra = PrefsUtil.getPrefs(context).getString("extends_data", "")!!
            if (extra != "") {
                try {
                    val json = JSONObject(extra)
                    if (json.has(key)) json.optBoolean(key, false) else false
                } catch (t: Exception) {
                    t.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
        if (!enabled) return false

        val savedDay =
            PrefsUtil.getPrefs(context).getLong(HiddenStrings.text("", ""), 0L)
        val today = System.currentTimeMillis()

        val locale = Locale.ENGLISH
        val savedDayFormatted =
            SimpleDateFormat("yyyy-MM-dd", locale)
                .format(Date().apply { time = savedDay })
        val todayFormatted =
            SimpleDateFormat("yyyy-MM-dd", locale)
                .format(Date().apply { time = today })

        if (savedDayFormatted != todayFormatted) {
            PrefsUtil.getPrefs(context).edit().putInt(
                HiddenStrings.text("", ""),
                0
            ).apply()
            PrefsUtil.getPrefs(context).edit().putLong(
                HiddenStrings.text("", ""),
                System.currentTimeMillis()
            ).apply()
            return false
        }

        val currentImpressions = PrefsUtil.getPrefs(context).getInt(
            HiddenStrings.text("", ""),
            0
        )

        val debugKey =
            getEventPrefix() + HiddenStrings.text("", "") + currentImpressions
        AdAnalytics.log(context, debugKey)

        val maxPerDay = if (!TextUtils.isEmpty("")) {
            PrefsUtil.getConfigInt(
                context,
                "",
                HiddenStrings.text("", ""),
                10
            )
        } else {
            PrefsUtil.getConfigInt(
                context,
                null,
                HiddenStrings.text("", ""),
                10
            )
        }

        return currentImpressions >= maxPerDay
    }

    fun logPaidEvent(
        context: Context,
        adValue: AdValue,
        adUnitId: String,
        networkSystem: String,
        responseId: String
    ) {
        try {
            if (mode == -1) {
                mode = PrefsUtil.getConfigInt(
                    context,
                    null,
                    HiddenStrings.text("", ""),
                    0
                )
            }
            if (mode != 0) return

            val valueMicros = adValue.c / 1_000_000.0

            PaidEventSender.send(context, responseId, valueMicros)

            val params = Bundle().apply {
                putDouble(HiddenStrings.text("", ""), valueMicros)
                putString(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
                putString(HiddenStrings.text("", ""), adUnitId)
                putString(HiddenStrings.text("", ""), responseId)
                putString(HiddenStrings.text("", ""), typeName(adValue.a))
                putString(HiddenStrings.text("", ""), networkSystem)
            }

            val fb = FirebaseAnalytics.getInstance(context)
            fb.b(params, HiddenStrings.text("", ""))

            if (ContextHelper.screenWidth) {
                fb.b(params, HiddenStrings.text("", ""))
            }

            RevenueReporter.reportRevenue(context, valueMicros)

            if (AnalyticsGate.isEnabled(context)) {
                FirebaseAnalytics.getInstance(context)
                    .b(params, HiddenStrings.text("", ""))
            }

            HiddenStrings.text("", "")
            val callbacks = AdAnalytics.callbacks
            val paidCallback = callbacks.paidEventCallback
            val jsonCallback = callbacks.jsonCallback
            paidCallback?.invoke(context, params)
            if (jsonCallback != null) {
                val json = buildPaymentJson(
                    adValue,
                    adUnitId,
                    networkSystem,
                    responseId
                )
                HiddenStrings.text("", "")
                jsonCallback(json)
            }

            RevenueReporter.reportParams(context, params)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun typeName(value: Int?): String {
            if (value == 0) return HiddenStrings.text("", "")
            if (value == 1) return HiddenStrings.text("", "")
            if (value == 2) return HiddenStrings.text("", "")
            if (value == 3) return HiddenStrings.text("", "")
            return HiddenStrings.text("", "")
        }
    }
}
