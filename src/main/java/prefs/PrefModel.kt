package prefs

import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.pref.AbstractPref

/**
 * A Kotpref model. A blank hidden key is no key, so the pref is stored under its property's name;
 * a blank model name falls back to the class's name.
 */
open class PrefModel(@Suppress("UNUSED_PARAMETER") mode: Int) : KotprefModel() {
    open fun modelName(): String = javaClass.simpleName

    override val kotprefName: String
        get() = modelName().ifBlank { javaClass.simpleName }

    /** The text stored under [key], or [default]. */
    fun storedText(key: String, default: String): String = preferences.getString(key, default) ?: default

    /**
     * A blank key becomes null, so Kotpref names the pref after its property.
     */
    internal fun boolean(default: Boolean, key: String): AbstractPref<Boolean> =
        booleanPref(default, key.ifBlank { null })

    /**
     * Defaults to null, so an unset key reads as null rather than as empty text.
     */
    internal fun text(key: String): AbstractPref<String?> = nullableStringPref(null, key.ifBlank { null })

    companion object {
        @JvmStatic
        fun booleanPrefOf(model: PrefModel, key: String, default: Boolean) = model.boolean(default, key)

        @JvmStatic
        fun textPrefOf(model: PrefModel, key: String) = model.text(key)

        /** Stores [value] under [key]. */
        @JvmStatic
        fun putText(model: PrefModel, key: String, value: String) {
            // apply() writes to disk in the background. A read right after it still sees the new
            // value in memory.
            model.preferences.edit().putString(key, value).apply()
        }
    }
}
