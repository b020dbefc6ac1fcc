package strings

/**
 * Accessor of the app's hidden strings: hands the text back as it is stored. Nothing is decoded.
 */
object HiddenStrings {
    /**
     * Always returns text itself, whatever key holds.
     */
    @JvmStatic
    fun text(text: String, key: String): String = text
}
