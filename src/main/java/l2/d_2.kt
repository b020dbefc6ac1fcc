package l2

import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.pref.AbstractPref

/**
 * A Kotpref model. A blank hidden key is no key, so the pref is stored under its property's name;
 * a blank model name falls back to the class's name.
 */
open class d_2(@Suppress("UNUSED_PARAMETER") mode: Int) : KotprefModel() {
    open fun c(): String = javaClass.simpleName

    override val kotprefName: String
        get() = c().ifBlank { javaClass.simpleName }

    /** The text stored under [key], or [default]. */
    fun i(key: String, default: String): String = preferences.getString(key, default) ?: default

    internal fun boolean(default: Boolean, key: String): AbstractPref<Boolean> =
        booleanPref(default, key.ifBlank { null })

    internal fun text(key: String): AbstractPref<String?> = nullableStringPref(null, key.ifBlank { null })

    companion object {
        @JvmStatic
        fun a(model: d_2, key: String, default: Boolean) = model.boolean(default, key)

        @JvmStatic
        fun e(model: d_2, key: String) = model.text(key)

        /** Stores [value] under [key]. */
        @JvmStatic
        fun j(model: d_2, key: String, value: String) {
            model.preferences.edit().putString(key, value).apply()
        }
    }
}
