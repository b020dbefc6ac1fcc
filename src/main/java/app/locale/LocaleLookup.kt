package app.locale

import strings.HiddenStrings
import java.util.Locale

val localeMap = mapOf(
    HiddenStrings.text("", "") to Locale.ENGLISH,
    HiddenStrings.text("", "") to Locale.ENGLISH,
    HiddenStrings.text("", "") to Locale.ENGLISH,
    HiddenStrings.text("", "") to Locale.ENGLISH,
    HiddenStrings.text("", "") to Locale.FRENCH,
    HiddenStrings.text("", "") to Locale.FRENCH,
    HiddenStrings.text("", "") to Locale.FRENCH,
    HiddenStrings.text("", "") to Locale.FRENCH,
    HiddenStrings.text("", "") to Locale.ITALIAN,
    HiddenStrings.text("", "") to Locale.ITALIAN,
    HiddenStrings.text("", "") to Locale.ITALIAN,
    HiddenStrings.text("", "") to Locale.ITALIAN,
    HiddenStrings.text("", "") to Locale.GERMAN,
    HiddenStrings.text("", "") to Locale.GERMAN,
    HiddenStrings.text("", "") to Locale.GERMAN,
    HiddenStrings.text("", "") to Locale.GERMAN,
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale.JAPANESE,
    HiddenStrings.text("", "") to Locale.JAPANESE,
    HiddenStrings.text("", "") to Locale.JAPANESE,
    HiddenStrings.text("", "") to Locale.JAPANESE,
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale.KOREAN,
    HiddenStrings.text("", "") to Locale.KOREAN,
    HiddenStrings.text("", "") to Locale.KOREAN,
    HiddenStrings.text("", "") to Locale.KOREAN,
    HiddenStrings.text("", "") to Locale.SIMPLIFIED_CHINESE,
    HiddenStrings.text("", "") to Locale.SIMPLIFIED_CHINESE,
    HiddenStrings.text("", "") to Locale.SIMPLIFIED_CHINESE,
    HiddenStrings.text("", "") to Locale.SIMPLIFIED_CHINESE,
    HiddenStrings.text("", "") to Locale.SIMPLIFIED_CHINESE,
    HiddenStrings.text("", "") to Locale.SIMPLIFIED_CHINESE,
    HiddenStrings.text("", "") to Locale.SIMPLIFIED_CHINESE,
    HiddenStrings.text("", "") to Locale.TRADITIONAL_CHINESE,
    HiddenStrings.text("", "") to Locale.TRADITIONAL_CHINESE,
    HiddenStrings.text("", "") to Locale.TRADITIONAL_CHINESE,
    HiddenStrings.text("", "") to Locale.TRADITIONAL_CHINESE,
    HiddenStrings.text("", "") to Locale.TRADITIONAL_CHINESE,
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
    HiddenStrings.text("", "") to Locale(HiddenStrings.text("", ""), HiddenStrings.text("", "")),
)

fun parseLocale(name: String?): Locale {
    if (name.isNullOrBlank()) return Locale.ENGLISH
    
    val normalized = name.lowercase().trim()
    
    // Exact match
    localeMap[normalized]?.let { return it }
    
    // Try to match by first part (language only)
    val firstPart = normalized.split(HiddenStrings.text("", ""), HiddenStrings.text("", ""))[0]
    localeMap[firstPart]?.let { return it }
    
    // Fallback for specific language patterns
    return when {
        normalized.startsWith(HiddenStrings.text("", "")) -> when {
            normalized.contains(HiddenStrings.text("", "")) || 
            normalized.contains(HiddenStrings.text("", "")) -> Locale.TRADITIONAL_CHINESE
            normalized.contains(HiddenStrings.text("", "")) ||
            normalized.contains(HiddenStrings.text("", "")) -> Locale.TRADITIONAL_CHINESE
            else -> Locale.SIMPLIFIED_CHINESE
        }
        normalized.startsWith(HiddenStrings.text("", "")) -> when {
            normalized.contains(HiddenStrings.text("", "")) -> Locale(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
            else -> Locale(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
        }
        normalized.startsWith(HiddenStrings.text("", "")) || normalized.startsWith(HiddenStrings.text("", "")) ->
            Locale(HiddenStrings.text("", ""), HiddenStrings.text("", ""))
        else -> try {
            Locale(firstPart)
        } catch (e: Exception) {
            Locale.ENGLISH
        }
    }
}
