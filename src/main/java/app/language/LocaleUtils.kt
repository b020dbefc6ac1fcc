/*
 * Converts a Locale into one of the codes used by Languages and applies a chosen Locale to a
 * Resources configuration. getLanguageCode first builds a raw code, then adjusts it for Chinese
 * script and Indonesian. It falls back to English when DeviceUtils rejects the result.
 * updateLocale changes the configuration only when the locale differs. On Android N and later it
 * also replaces the default LocaleList.
 */
package app.language

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import device.DeviceUtils
import java.util.Locale

fun getLanguageCode(locale: Locale): String {

    // Only these languages get a country suffix, e.g. Locale("bn", "IN") gives "bn_IN". A locale
    // with no country yields a trailing underscore, e.g. "bn_".
    var languageCode = if (
        locale.language == Languages.CHINESE_SIMPLIFIED.locale.language ||
        locale.language == Languages.INDONESIAN.locale.language ||
        locale.language == Languages.BENGALI_BD.locale.language ||
        locale.language == Languages.BENGALI_IN.locale.language
    ) {
        // zh-CN、zh-TW is not valid code
        locale.language + "_" + locale.country
    } else
        locale.language



    // Chinese is resolved by script. "zh_CN" stays simplified, the tag "zh-Hans-SG" maps to
    // simplified, and "zh-HK" or plain "zh" map to "zh_TW".
    if (locale.language == "zh") {
        val fullCode = locale.toLanguageTag()
        val chineseCode = Languages.CHINESE_SIMPLIFIED.code

        languageCode =
            if (languageCode == chineseCode) {
                // 国家码是 CN
                chineseCode
            } else {
                // 其它国家码,按脚本判断
                if (fullCode
                        .startsWith("zh-Hans")
                ) {
                    // 是 zh-Hans, 返回简体
                    chineseCode
                } else {
                    // 其它返回繁体
                    Languages.CHINESE_TRADITIONAL.code
                }
            }

    }

    // 印尼语统一使用 in_ID
    if (locale.language == "in") {
        // This overrides any country, so Locale("in") and Locale("in", "XX") both become "in_ID".
        languageCode = Languages.INDONESIAN.code
    }

    // 如果语言代码无效,使用默认语言
    if (!DeviceUtils.isValidCode(languageCode)) {
        languageCode = Languages.ENGLISH.code
    }

    return languageCode
}

/**
 * 更新Activity语言设置
 */
fun updateLocale(resources: Resources, newLocale: Locale) {
    // 获取当前配置
    val config: Configuration = resources.configuration

    // 设置新语言
    if (newLocale != config.locale) {
        // From API 24 the process-wide default LocaleList is also replaced, so the new locale
        // becomes the default for later locale-list lookups too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(newLocale)
            val localeList: LocaleList = LocaleList(newLocale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
        } else {
            config.setLocale(newLocale)
        }

        // 更新Resources
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
