/*
 * Groups small static string helpers, each marked @JvmStatic so Java callers can reach them
 * without going through the object instance.
 */
package common

import strings.HiddenStrings

import java.util.Locale

import kotlin.jvm.internal.Intrinsics

import logging.Logger.LoggerCompanion

object TextHelpers {

    // Only the codes 1 and 2 are expected here.
    @JvmStatic
    fun erfDescription(algorithm: Int): String {
        // Codes 1 and 2 each select a fixed description. Any other code ends in an exception
        // rather than a default text.
        if (algorithm == 1) {
            return "erf is using A&S 7.1.5/7.1.26 with error 1.E-7"
        }
        if (algorithm != 2) {
            throw NullPointerException()
        }
        return "erf is using W.J. Cody algorithm"
    }

    @JvmStatic
    fun concat(prefix: String, number: Int, suffix: String): String = prefix + number + suffix

    @JvmStatic
    fun logAndGet(message: String, messageKey: String, logger: LoggerCompanion, result: String, resultKey: String): String {
        // Both strings pass through HiddenStrings.text with their own keys. Only the first result
        // is logged, and only the second is returned.
        logger.log(HiddenStrings.text(message, messageKey))
        return HiddenStrings.text(result, resultKey)
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()

    @JvmStatic
    fun lowercaseChecked(locale: Locale?, localeName: String, text: String, targetLocale: Locale, resultName: String): String {
        // This throws NullPointerException naming localeName if locale is null. The lowercasing
        // itself uses targetLocale.
        Intrinsics.checkNotNullExpressionValue(locale, localeName)
        val lowerCase = text.lowercase(targetLocale)
        Intrinsics.checkNotNullExpressionValue(lowerCase, resultName)
        return lowerCase
    }

    @JvmStatic
    fun mapOf(key: String, value: String): HashMap<String, String> = hashMapOf(key to value)
}
