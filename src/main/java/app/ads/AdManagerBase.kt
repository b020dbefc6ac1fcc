package app.ads

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.r_2
import androidx.datastore.preferences.protobuf.j1_2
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
        j1_2.l("", "")
        isLoading = false
        val message = j1_2.l("", "")
        listener?.onLoadFailed(message)
        val text = getEventPrefix() + j1_2.l("", "") + message
        AdAnalytics.log(context, text)
    }

    // The click cap is switched on by remote config, else by the cached extends_data.
    fun countImpression(context: Context) {
        val key = j1_2.l("", "")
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
            PrefsUtil.getPrefs(context).getInt(j1_2.l("", ""), 0)
        PrefsUtil.getPrefs(context).edit()
            .putInt(j1_2.l("", ""), current + 1).apply()

        val trace =
            getEventPrefix() + j1_2.l("", "") + (current + 1)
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
            put(j1_2.l("", ""), getEventPrefix() + "_" + adUnitId + j1_2.l("", ""))
            put(j1_2.l("", ""), j1_2.l("", ""))
            put(j1_2.l("", ""), responseId)
            put(j1_2.l("", ""), networkSystem)
            put(j1_2.l("", ""), "")
            put(j1_2.l("", ""), "")
            put(j1_2.l("", ""), "")
            put(j1_2.l("", ""), "")
            put(j1_2.l("", ""), adValue.c / 1_000_000.0)
            put(
                j1_2.l("", ""),
                adUnitId + System.currentTimeMillis()
            )
            put(j1_2.l("", ""), adValue.b)
            put(j1_2.l("", ""), j1_2.l("", ""))
        }
    }

    // Resets the daily counter when the stored day is not today; otherwise compares it with the configured cap.
    fun isCappedToday(context: Context): Boolean {
        val key = j1_2.l("", "")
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
            PrefsUtil.getPrefs(context).getLong(j1_2.l("", ""), 0L)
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
                j1_2.l("", ""),
                0
            ).apply()
            PrefsUtil.getPrefs(context).edit().putLong(
                j1_2.l("", ""),
                System.currentTimeMillis()
            ).apply()
            return false
        }

        val currentImpressions = PrefsUtil.getPrefs(context).getInt(
            j1_2.l("", ""),
            0
        )

        val debugKey =
            getEventPrefix() + j1_2.l("", "") + currentImpressions
        AdAnalytics.log(context, debugKey)

        val maxPerDay = if (!TextUtils.isEmpty("")) {
            PrefsUtil.getConfigInt(
                context,
                "",
                j1_2.l("", ""),
                10
            )
        } else {
            PrefsUtil.getConfigInt(
                context,
                null,
                j1_2.l("", ""),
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
                    j1_2.l("", ""),
                    0
                )
            }
            if (mode != 0) return

            val valueMicros = adValue.c / 1_000_000.0

            PaidEventSender.send(context, responseId, valueMicros)

            val params = Bundle().apply {
                putDouble(j1_2.l("", ""), valueMicros)
                putString(j1_2.l("", ""), j1_2.l("", ""))
                putString(j1_2.l("", ""), adUnitId)
                putString(j1_2.l("", ""), responseId)
                putString(j1_2.l("", ""), typeName(adValue.a))
                putString(j1_2.l("", ""), networkSystem)
            }

            val fb = FirebaseAnalytics.getInstance(context)
            fb.b(params, j1_2.l("", ""))

            if (r_2.H) {
                fb.b(params, j1_2.l("", ""))
            }

            RevenueReporter.reportRevenue(context, valueMicros)

            if (AnalyticsGate.isEnabled(context)) {
                FirebaseAnalytics.getInstance(context)
                    .b(params, j1_2.l("", ""))
            }

            j1_2.l("", "")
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
                j1_2.l("", "")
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
            if (value == 0) return j1_2.l("", "")
            if (value == 1) return j1_2.l("", "")
            if (value == 2) return j1_2.l("", "")
            if (value == 3) return j1_2.l("", "")
            return j1_2.l("", "")
        }
    }
}
