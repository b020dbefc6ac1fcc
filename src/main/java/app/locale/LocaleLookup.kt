package app.locale

import androidx.datastore.preferences.protobuf.j1_2
import java.util.Locale

val localeMap = mapOf(
    j1_2.l("", "") to Locale.ENGLISH,
    j1_2.l("", "") to Locale.ENGLISH,
    j1_2.l("", "") to Locale.ENGLISH,
    j1_2.l("", "") to Locale.ENGLISH,
    j1_2.l("", "") to Locale.FRENCH,
    j1_2.l("", "") to Locale.FRENCH,
    j1_2.l("", "") to Locale.FRENCH,
    j1_2.l("", "") to Locale.FRENCH,
    j1_2.l("", "") to Locale.ITALIAN,
    j1_2.l("", "") to Locale.ITALIAN,
    j1_2.l("", "") to Locale.ITALIAN,
    j1_2.l("", "") to Locale.ITALIAN,
    j1_2.l("", "") to Locale.GERMAN,
    j1_2.l("", "") to Locale.GERMAN,
    j1_2.l("", "") to Locale.GERMAN,
    j1_2.l("", "") to Locale.GERMAN,
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale.JAPANESE,
    j1_2.l("", "") to Locale.JAPANESE,
    j1_2.l("", "") to Locale.JAPANESE,
    j1_2.l("", "") to Locale.JAPANESE,
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale.KOREAN,
    j1_2.l("", "") to Locale.KOREAN,
    j1_2.l("", "") to Locale.KOREAN,
    j1_2.l("", "") to Locale.KOREAN,
    j1_2.l("", "") to Locale.SIMPLIFIED_CHINESE,
    j1_2.l("", "") to Locale.SIMPLIFIED_CHINESE,
    j1_2.l("", "") to Locale.SIMPLIFIED_CHINESE,
    j1_2.l("", "") to Locale.SIMPLIFIED_CHINESE,
    j1_2.l("", "") to Locale.SIMPLIFIED_CHINESE,
    j1_2.l("", "") to Locale.SIMPLIFIED_CHINESE,
    j1_2.l("", "") to Locale.SIMPLIFIED_CHINESE,
    j1_2.l("", "") to Locale.TRADITIONAL_CHINESE,
    j1_2.l("", "") to Locale.TRADITIONAL_CHINESE,
    j1_2.l("", "") to Locale.TRADITIONAL_CHINESE,
    j1_2.l("", "") to Locale.TRADITIONAL_CHINESE,
    j1_2.l("", "") to Locale.TRADITIONAL_CHINESE,
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
    j1_2.l("", "") to Locale(j1_2.l("", ""), j1_2.l("", "")),
)

fun parseLocale(name: String?): Locale {
    if (name.isNullOrBlank()) return Locale.ENGLISH
    
    val normalized = name.lowercase().trim()
    
    // Exact match
    localeMap[normalized]?.let { return it }
    
    // Try to match by first part (language only)
    val firstPart = normalized.split(j1_2.l("", ""), j1_2.l("", ""))[0]
    localeMap[firstPart]?.let { return it }
    
    // Fallback for specific language patterns
    return when {
        normalized.startsWith(j1_2.l("", "")) -> when {
            normalized.contains(j1_2.l("", "")) || 
            normalized.contains(j1_2.l("", "")) -> Locale.TRADITIONAL_CHINESE
            normalized.contains(j1_2.l("", "")) ||
            normalized.contains(j1_2.l("", "")) -> Locale.TRADITIONAL_CHINESE
            else -> Locale.SIMPLIFIED_CHINESE
        }
        normalized.startsWith(j1_2.l("", "")) -> when {
            normalized.contains(j1_2.l("", "")) -> Locale(j1_2.l("", ""), j1_2.l("", ""))
            else -> Locale(j1_2.l("", ""), j1_2.l("", ""))
        }
        normalized.startsWith(j1_2.l("", "")) || normalized.startsWith(j1_2.l("", "")) ->
            Locale(j1_2.l("", ""), j1_2.l("", ""))
        else -> try {
            Locale(firstPart)
        } catch (e: Exception) {
            Locale.ENGLISH
        }
    }
}
