/*
 * Holds one selectable language: its native display name, lookup code and Locale.
 */
package app.language

import java.util.Locale

class LanguageInfo(
    val name: String,
    val code: String,
    val locale: Locale
)
