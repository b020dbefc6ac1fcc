package prefs

import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.pref.AbstractPref

/**
 * A Kotpref model of numbers. A blank hidden key is no key, so the pref is stored under its
 * property's name; a blank model name falls back to the class's name.
 */
open class IntPrefModel(@Suppress("UNUSED_PARAMETER") mode: Int) : KotprefModel() {
    open fun modelName(): String = javaClass.simpleName

    override val kotprefName: String
        get() = modelName().ifBlank { javaClass.simpleName }

    /**
     * A blank key becomes null, which makes Kotpref store the pref under the property's name.
     */
    internal fun int(default: Int, key: String): AbstractPref<Int> = intPref(default, key.ifBlank { null })

    companion object {
        // The flags argument is not read. Only the default and the key take effect.
        @JvmStatic
        fun intPrefOf(model: IntPrefModel, default: Int, key: String, @Suppress("UNUSED_PARAMETER") flags: Int) = model.int(default, key)
    }
}
