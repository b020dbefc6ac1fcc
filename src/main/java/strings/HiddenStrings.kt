package androidx.datastore.preferences.protobuf

/**
 * Accessor of the app's hidden strings: hands the text back as it is stored. Nothing is decoded.
 */
object j1_2 {
    @JvmStatic
    fun l(text: String, key: String): String = text
}
