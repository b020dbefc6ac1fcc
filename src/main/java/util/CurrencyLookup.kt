/*
 * Maps a CurrencyRate to display resources, naming it by its key from a fixed table with one
 * shared fallback string. Also converts dp to whole pixels.
 */
package util

import app.model.CurrencyRate
import calculator.currencyconverter.tipcalculator.unitconverter.R

/** Currency look-ups (a currency's flag, none bundled: 0, and the string of its name) and dp to pixels. */
object CurrencyLookup {
    /**
     * Only these twelve keys have their own name string, and the key must match exactly.
     */
    private val names = mapOf(
        "USD" to R.string.currency_usd, "EUR" to R.string.currency_eur, "GBP" to R.string.currency_gbp,
        "JPY" to R.string.currency_jpy, "CNY" to R.string.currency_cny, "INR" to R.string.currency_inr,
        "CAD" to R.string.currency_cad, "AUD" to R.string.currency_aud, "CHF" to R.string.currency_chf,
        "KRW" to R.string.currency_krw, "BRL" to R.string.currency_brl, "MXN" to R.string.currency_mxn,
    )

    fun getFlagRes(currency: CurrencyRate): Int = 0

    /**
     * toInt truncates, so 2.75 px becomes 2.
     */
    @JvmStatic
    fun dpToPx(context: android.content.Context, dp: Float): Int = common.ContextHelper.dpToPx(context, dp).toInt()

    /**
     * Any other key, for example "usd" in lowercase, gets R.string.Custom_unit.
     */
    fun getNameRes(currency: CurrencyRate): Int = names[currency.key] ?: R.string.Custom_unit
}
