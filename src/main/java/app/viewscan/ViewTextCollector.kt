package app.viewscan

import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import crashshield.CrashShieldHandler
import viewtree.ViewHierarchy
import java.util.Locale

object ViewTextCollector {

    @JvmStatic
    fun collectViewKeywords(view: View): ArrayList<String>? {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector::class.java)) return null
        try {
            val keywords = ArrayList<String>()
            keywords.add(ViewHierarchy.getTextOfView(view))
            view.tag?.let { keywords.add(it.toString()) }
            view.contentDescription?.let { keywords.add(it.toString()) }
            try {
                if (view.id != View.NO_ID) {
                    view.resources.getResourceName(view.id).split("/")
                        .takeIf { it.size == 2 }?.let { keywords.add(it[1]) }
                }
            } catch (_: Resources.NotFoundException) {
            }

            return keywords
                .filter { it.isNotEmpty() && it.length <= 100 }
                .map { it.lowercase(Locale.getDefault()) }
                .let { ArrayList(it) }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(ViewTextCollector::class.java, e)
        }
        return null
    }

    @JvmStatic
    fun containsAnyIndicator(
        indicators: ArrayList<String>,
        keys: ArrayList<String>
    ):
            Boolean {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector::class.java)) return false
        try {
            return indicators.any {
                indicator ->
                matchesAnyKey(indicator, keys)
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(ViewTextCollector::class.java, e)
        }

        return false
    }

    // True when the indicator contains any of the keys.
    private fun matchesAnyKey(indicator: String, keys: ArrayList<String>): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) return false
        try {
            return keys.any {
                indicator.contains(it)
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(this, e)
        }
        return false
    }

    @JvmStatic
    fun collectDescendantTexts(rootView: View): ArrayList<String>? {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector::class.java)) return null
        try {
            val texts = ArrayList<String>()

            val rootViewGroup = ViewHierarchy.getParentOfView(rootView) ?: return texts

            val descendants = ViewHierarchy.getChildrenOfView(rootViewGroup)
            descendants.forEach { child ->
                if (rootView != child) {
                    texts.addAll(collectTextsFromView(child)!!)
                }
            }

            return texts
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(ViewTextCollector::class.java, e)
        }
        return null
    }

    fun collectTextsFromView(view: View): ArrayList<String>? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        try {
            val texts = ArrayList<String>()
            if (view is EditText) {
                return texts
            }

            if (view is TextView) {
                val text = view.text.toString()
                if (text.isNotEmpty() && text.length < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                }
                return texts
            }

            val children = ViewHierarchy.getChildrenOfView(view)
            children.forEach { child ->
                texts.addAll(collectTextsFromView(child)!!)
            }

            return texts
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(this, e)
        }
        return null
    }
}
