package androidx.datastore.preferences.protobuf

/** The hidden-string accessor under another name. */
object StringDecoder {
    @JvmStatic
    fun decode(text: String, key: String): String = j1_2.l(text, key)
}
