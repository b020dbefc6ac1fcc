package app.cynoto

import android.util.Log

import com.facebook.e_2
import com.facebook.internal.h_2
import com.facebook.internal.i
import com.facebook.internal.u_2

import org.json.JSONObject

import x9.SafeChecker

import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveRuleCache {
  private val TAG: String? = RestrictiveRuleCache::class.java.canonicalName
  private val rules: MutableList<RestrictiveRule?> = ArrayList()
  private val processEventNames: MutableSet<String> = CopyOnWriteArraySet()
  var loaded: Boolean = false

  fun loadRules() {
    if (SafeChecker.isCrashing(this)) {
      return
    }
    try {
      var settings: h_2? = null
      try {
        val applicationId: String = e_2.b()
        settings = i.k(applicationId, false)
      } catch (e: Exception) {}

      if (settings == null) {
        return
      }

      val restrictiveParamJsonStr: String? =
          settings.k
      if (restrictiveParamJsonStr == null || restrictiveParamJsonStr.isEmpty()) {
        return
      }

      var restrictBlock: JSONObject? = null
      try {
        restrictBlock = JSONObject(restrictiveParamJsonStr)
      } catch (e: Exception) {
        return
      }

      try {
        rules.clear()
        processEventNames.clear()
        val it = restrictBlock.keys()
        while (it.hasNext()) {
          val eventName = it.next()
          val ruleMeta = restrictBlock.getJSONObject(eventName) ?: continue
          val jsonObject: JSONObject? = ruleMeta.optJSONObject("restrictive_param")
          val rule: RestrictiveRule =
              RestrictiveRule(eventName, HashMap())
          if (jsonObject != null) {
            rule.params = u_2.h(jsonObject)
            rules.add(rule)
          }
          if (ruleMeta.has("process_event_name")) {
            processEventNames.add(eventName)
          }
        }
      } catch (e: Exception) {
      }
    } catch (e: Throwable) {
      SafeChecker.handleThrowable(this, e)
    }
  }

  fun getMatchedRuleType(eventName: String?, paramKey: String): String? {
    if (SafeChecker.isCrashing(this)) {
      return null
    }
    try {
      val localRules: List<RestrictiveRule?> =
          ArrayList(rules)
      for (rule in localRules) {
        if (rule == null || eventName != rule.eventName) {
          continue
        }
        for (key in rule.params.keys) {
          if (paramKey == key) {
            return rule.params[key]
          }
        }
      }
    } catch (e: Exception) {
      Log.w(TAG, "getMatchedRuleType failed", e)
      return null
    } catch (e: Throwable) {
      SafeChecker.handleThrowable(this, e)
      return null
    }
    return null
  }

  class RestrictiveRule(val eventName: String, var params: Map<String, String>)
}
