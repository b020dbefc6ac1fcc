package parsing

import app.net.TextSpacer

/** Numbers typed in a field, grouping marks taken off; null when there is none. */
object NumberParser {
    /**
     * Commas are dropped, so "1,234.5" reads as 1234.5. Any other stray text gives null.
     */
    fun parseDoubleOrNull(text: String): Double? = TextSpacer.stripMarkers(text).replace(",", "").toDoubleOrNull()

    fun parseIntOrNull(text: String): Int? = TextSpacer.stripMarkers(text).replace(",", "").toIntOrNull()
}
