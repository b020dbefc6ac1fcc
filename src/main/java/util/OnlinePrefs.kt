/*
 * Reads and writes integers by key in this Kotpref model's preferences; a key never written reads
 * as 0.
 */
package util

import com.chibatching.kotpref.KotprefModel

/** Counters kept by key. */
object OnlinePrefs : KotprefModel() {
    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }
}
