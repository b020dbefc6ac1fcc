package strings

/** The hidden-string accessor under another name. */
object StringDecoder {
    /**
     * Same result as HiddenStrings.text: the text comes back unchanged.
     */
    @JvmStatic
    fun decode(text: String, key: String): String = HiddenStrings.text(text, key)
}
