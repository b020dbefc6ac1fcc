package androidx.activity

import androidx.datastore.preferences.protobuf.j1_2

/** The hidden-string accessor under another name. */
object r_2 {
    @JvmStatic
    fun k(text: String, key: String): String = j1_2.l(text, key)
}
