package app.viewscan

import crashshield.CrashShieldHandler
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class FeatureRule(
    @JvmField val name: String,
    @JvmField val keywords: List<String>,
    @JvmField val value: String,
) {

    fun getName(): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        try {
            return name
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(this, e)
            return null
        }
    }

    companion object {
        @JvmField
        val rules = CopyOnWriteArraySet<FeatureRule>()

        @JvmStatic
        fun getRules(): CopyOnWriteArraySet<FeatureRule>? {
            if (CrashShieldHandler.isObjectCrashing(FeatureRule::class.java)) return null
            try {
                return rules
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(FeatureRule::class.java, e)
                return null
            }
        }
    }

    object RuleParser {
        // Each entry holds comma-separated keywords under "k" and a value under "v".
        @JvmStatic
        fun parseRules(jsonObject: JSONObject) {
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val json = jsonObject.optJSONObject(key) ?: continue
                val keyword = json.optString("k")
                val value = json.optString("v")
                if (keyword.isEmpty()) {
                    continue
                }
                getRules()!!.add(FeatureRule(key, keyword.split(","), value))
            }
        }
    }
}
