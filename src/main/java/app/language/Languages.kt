/*
 * Lists every language the app knows as LanguageInfo constants and builds, from a bundled
 * properties file, the subset the app offers. loadAppLanguages reads the comma-separated
 * "languages" key from assets and matches each trimmed entry against ALL_LANGUAGES by code. It
 * fills appLanguages in the order the file gives. Once the list is non-empty, later calls do
 * nothing. currentLocale starts as the device locale and stays mutable shared state, which other
 * code reads, for example for date formatting in the loan history list.
 */
package app.language

import android.content.Context
import device.DeviceUtils
import java.util.Locale
import java.util.Properties

object Languages {
    // 预定义的语言数据
    val ENGLISH = LanguageInfo("English", "en", Locale.ENGLISH)
    val FRENCH = LanguageInfo("Français", "fr", Locale.FRENCH)
    val ITALIAN = LanguageInfo("Italiano", "it", Locale.ITALY)
    val GERMAN = LanguageInfo("Deutsch", "de", Locale.GERMANY)
    val SPANISH = LanguageInfo("Español", "es", Locale("es"))
    val RUSSIAN = LanguageInfo( "Русский", "ru", Locale("ru"))
    val PORTUGUESE = LanguageInfo( "Português", "pt", Locale("pt"))
    val DUTCH = LanguageInfo("Nederlands", "nl", Locale("nl"))
    val SWEDISH = LanguageInfo( "Svenska", "sv", Locale("sv"))
    val POLISH = LanguageInfo( "Polski", "pl", Locale("pl"))
    val JAPANESE = LanguageInfo( "日本語", "ja", Locale("ja"))
    val KOREAN = LanguageInfo("한국어", "ko", Locale.KOREA)
    val TURKISH = LanguageInfo(  "Türkçe", "tr", Locale("tr"))
    val DANISH = LanguageInfo( "Dansk", "da", Locale("da"))
    val ARABIC = LanguageInfo( "العربية", "ar", Locale("ar"))
    /**
     * The code joins language and country because getLanguageCode produces "in_ID" for every "in"
     * locale, and lookups compare codes exactly.
     */
    val INDONESIAN = LanguageInfo( "Indonesia", "in_ID", Locale("in", "ID"))
    val PERSIAN = LanguageInfo( "\u0641\u0627\u0631\u0633\u06cc", "fa", Locale("fa"))
    val CHINESE_SIMPLIFIED = LanguageInfo("简体中文", "zh_CN", Locale.SIMPLIFIED_CHINESE)
    val CHINESE_TRADITIONAL = LanguageInfo( "繁體中文", "zh_TW", Locale.TAIWAN)
    val VIETNAMESE = LanguageInfo( "Tiếng Việt", "vi", Locale("vi"))
    val THAI = LanguageInfo( "ภาษาไทย", "th", Locale("th"))
    val UKRAINIAN = LanguageInfo( "Українська", "uk", Locale("uk"))
    val BULGARIAN = LanguageInfo( "Български", "bg", Locale("bg"))
    val CZECH = LanguageInfo( "Čeština", "cs", Locale("cs"))
    val GREEK = LanguageInfo( "E\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac", "el", Locale("el"))
    val HINDI = LanguageInfo(   "हिंदी", "hi", Locale("hi"))
    val CROATIAN = LanguageInfo( "Hrvatski", "hr", Locale("hr"))
    val HUNGARIAN = LanguageInfo( "Magyar", "hu", Locale("hu"))
    val ROMANIAN = LanguageInfo( "Român", "ro", Locale("ro"))
    val SERBIAN = LanguageInfo( "Српски", "sr", Locale("sr"))
    /**
     * Hebrew uses "iw", the language code Java's Locale has long reported for Hebrew, so
     * comparisons with locale.language match.
     */
    val HEBREW = LanguageInfo( "עברית", "iw", Locale("iw"))
    val NORWEGIAN = LanguageInfo( "Norsk", "nb", Locale("nb"))
    val MALAY = LanguageInfo( "Malay", "ms", Locale("ms"))
    val FINNISH = LanguageInfo( "Suomi", "fi", Locale("fi"))
    val LITHUANIAN = LanguageInfo( "Lietuvių kalba", "lt", Locale("lt"))
    val SLOVAK = LanguageInfo( "Slovenský", "sk", Locale("sk"))
    val FILIPINO = LanguageInfo( "Filipino", "fil", Locale("fil"))
    val URDU = LanguageInfo( "اردو", "ur", Locale("ur"))
    /**
     * The two Bengali entries share a display name and differ only by country, so their codes
     * carry the country suffix that getLanguageCode appends for "bn".
     */
    val BENGALI_BD = LanguageInfo( "বাংলা", "bn_BD", Locale("bn", "BD"))
    val BENGALI_IN = LanguageInfo( "বাংলা", "bn_IN", Locale("bn", "IN"))
    val AFRIKAANS = LanguageInfo( "Afrikaans", "af", Locale("af"))
    val UZBEK = LanguageInfo( "O\u02bbzbek tili", "uz", Locale("uz"))

    /**
     * Lookups take the first entry whose code matches, so codes must stay unique here or later
     * duplicates can never be chosen.
     */
    val ALL_LANGUAGES = arrayListOf(
        ENGLISH,
        FRENCH,
        ITALIAN,
        GERMAN,
        SPANISH,
        RUSSIAN,
        PORTUGUESE,
        DUTCH,
        SWEDISH,
        POLISH,
        JAPANESE,
        KOREAN,
        TURKISH,
        DANISH,
        ARABIC,
        INDONESIAN,
        PERSIAN,
        CHINESE_SIMPLIFIED,
        CHINESE_TRADITIONAL,
        VIETNAMESE,
        THAI,
        UKRAINIAN,
        BULGARIAN,
        CZECH,
        GREEK,
        HINDI,
        CROATIAN,
        HUNGARIAN,
        ROMANIAN,
        SERBIAN,
        HEBREW,
        NORWEGIAN,
        MALAY,
        FINNISH,
        LITHUANIAN,
        SLOVAK,
        FILIPINO,
        URDU,
        BENGALI_BD,
        BENGALI_IN,
        AFRIKAANS,
        UZBEK
    )

    /**
     * Stays empty until loadAppLanguages succeeds. Because the config is not de-duplicated, a code
     * listed twice appears twice.
     */
    val appLanguages = ArrayList<LanguageInfo>()

    /**
     * Evaluated once, when the object is first accessed; later device locale changes are not
     * picked up unless this is reassigned.
     */
    var currentLocale: Locale = DeviceUtils.getDeviceLocale()

    fun loadAppLanguages(context: Context) {
        // This guard makes loading happen once per process. A failed load leaves the list empty,
        // so the next call retries.
        if (appLanguages.isEmpty()) {
            val properties = Properties()
            var langConfigStr: String? = null
            try {
                // A missing asset or read error is only printed. langConfigStr then stays null,
                // and the check below turns that into a RuntimeException.
                context.assets.open("app_languages.properties").use { properties.load(it) }
                langConfigStr = properties.getProperty("languages")
            } catch (e: Exception) {
                e.printStackTrace();
            }

            if (langConfigStr.isNullOrEmpty()) {
                throw RuntimeException("Please create \"app_languages.properties\" file in Assets")
            }

            appLanguages.clear()
            // check languages

            langConfigStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.map {
                it.trim()
            }.map {
                // Matching is exact and case-sensitive. For "en, fr," the split gives "en", " fr"
                // and ""; the trailing empty is dropped and " fr" is trimmed to "fr". An empty
                // entry in the middle, as in "en,,fr", or "EN", finds no match and throws.
                ALL_LANGUAGES.firstOrNull { al ->
                    al.code == it
                } ?: throw RuntimeException("language $it config error, please check your config file.")
            }.let {
                appLanguages.addAll(it)
            }
        }
    }

}
