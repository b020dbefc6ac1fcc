/*
 * Replaces trigonometric and hyperbolic calls in an expression string with numeric results,
 * reading the degree or radian setting from AngleMode. evaluateTan handles tan( calls alone and
 * returns null for the whole expression when any tangent is undefined. replaceTrig covers the
 * other functions through evaluateTrigFunction and caches results per mode by call text. Both find
 * each closing parenthesis by depth counting and parse the parenthesized argument with
 * NumberParser. For sin, cos and tan, angles are first reduced to one turn and, in degree mode,
 * converted to radians using a 75-digit π at 100-digit precision.
 */
package app.calc.rewrite

import expression.NumberParser
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Collections
import java.util.TreeMap
import kotlin.math.acos
import kotlin.math.acosh
import kotlin.math.asin
import kotlin.math.asinh
import kotlin.math.atan
import kotlin.math.atanh
import kotlin.math.cos
import kotlin.math.cosh
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan
import kotlin.math.tanh

object TrigEvaluator {
    private val tanPattern = Regex("tan\\(")
    private val degree360 = BigDecimal(360)
    private val degree180 = BigDecimal(180)
    private val pi = BigDecimal("3.141592653589793238462643383279502884197169399375105820974944592307816406286")
    private val mathContext = MathContext(100, RoundingMode.HALF_EVEN)

    // Results per function call text, kept apart for degree and radian mode
    private val degreeCache = mutableMapOf<String, String>()
    /**
     * Entries are added only in replaceTrig and never removed here; a key is a full call text such
     * as "sin(30)", and its value is the wrapped result string.
     */
    private val radianCache = mutableMapOf<String, String>()

    /**
     * Scales asin or acos by 180/π in degree mode and rounds to 15 places; for |value| > 1 it
     * returns the text "null", which the caller wraps, so "asin(2)" becomes "(null)".
     */
    private fun inverseTrig(value: BigDecimal, radians: Boolean, cosine: Boolean): String {
        if (value.abs() > BigDecimal.ONE) return "null"
        val factor = if (radians) BigDecimal.ONE else degree180.divide(pi, mathContext)
        val raw = if (cosine) BigDecimal(acos(value.toDouble())) else BigDecimal(asin(value.toDouble()))
        return factor.multiply(raw)?.roundResult()?.toPlainString() ?: "ERROR"
    }

    /**
     * Returns the input itself when it is empty or has no tan( call outside atan(, and null as
     * soon as any argument reduces to 90 or 270 degrees, which discards every other replacement.
     */
    fun evaluateTan(expr: String): String? {
        if (expr.isEmpty()) return expr
        val tanMatches = tanPattern.findAll(expr)
            .filter(PrecededByAFilter(expr))
            .map(TanMatchSelector)
            .toList()
        if (tanMatches.isEmpty()) return expr

        val radians = AngleMode.get().isRadians()
        val replacements = mutableMapOf<String, String>()
        tanMatches.forEach { match ->
            // find the parenthesis that closes this call
            var closeIndex = match.range.last + 1
            var depth = 1
            while (depth > 0 && closeIndex < expr.length) {
                when (expr[closeIndex]) {
                    '(' -> depth++
                    ')' -> depth--
                }
                closeIndex++
            }
            val inner = expr.substring(match.range.last, closeIndex)
            val angle = NumberParser.parser.parse(inner)
            // remainder keeps the dividend's sign, so in degree mode -450 reduces to -90 and 450
            // to 90 before the conversion to radians.
            val normalized = angle.toBigDecimal().normalizeAngle(radians).run {
                if (radians) this else toRadians()
            }
            // Turning the reduced angle back into degrees and rounding to 15 places clears the
            // tiny error from the 100-digit π before the exact checks: tan(450) in degree mode
            // gives 90.000000000000000, so the method returns null.
            val degree = normalized.multiply(degree180).divide(pi, mathContext).abs().roundResult()
            // tangent is undefined at 90 and 270 degrees
            if (degree.compareTo(BigDecimal(90)) == 0 || degree.compareTo(BigDecimal(270)) == 0) return null
            val entry = expr.substring(match.range.first, closeIndex)
            // A half turn, including -180 after abs, is written as "0" without calling tan; tan
            // results carry no surrounding parentheses.
            if (degree.compareTo(degree180) == 0) replacements[entry] = "0"
            else replacements[entry] = BigDecimal(tan(normalized.toDouble())).roundResult().toPlainString()
        }

        var replaced = expr
        // A tan( call text also stands inside an atan( call with the same argument; that one is kept.
        replacements.forEach { replacement ->
            replaced = replaced.replace(Regex("(?<!a)" + Regex.escape(replacement.key)), Regex.escapeReplacement(replacement.value))
        }
        return replaced
    }

    /**
     * arg still holds its parentheses; the codes follow the when in replaceTrig. Circular results
     * are rounded to 15 places, hyperbolic ones keep the double's full expansion, and an unknown
     * code returns arg unchanged.
     */
    private fun evaluateTrigFunction(functionCode: Int, arg: String): String {
        val value = NumberParser.parser.parse(arg)
        val radians = AngleMode.get().isRadians()
        return when (functionCode) {
            0 -> "(${BigDecimal(sin(value.toBigDecimal().normalizeAngle(radians).let { if (radians) it else it.toRadians() }.toDouble())).roundResult().toPlainString()})"
            1 -> "(${BigDecimal(cos(value.toBigDecimal().normalizeAngle(radians).let { if (radians) it else it.toRadians() }.toDouble())).roundResult().toPlainString()})"
            2 -> "(${inverseTrig(BigDecimal(value), radians, false)})"
            3 -> "(${inverseTrig(BigDecimal(value), radians, true)})"
            4 -> "(${(if (radians) BigDecimal.ONE else degree180.divide(pi, mathContext)).multiply(BigDecimal(atan(BigDecimal(value).toDouble())))?.roundResult()?.toPlainString() ?: "ERROR"})"
            5 -> "(${BigDecimal(sinh(value.toDouble())).toPlainString()})"
            6 -> "(${BigDecimal(cosh(value.toDouble())).toPlainString()})"
            7 -> "(${BigDecimal(tanh(value.toDouble())).toPlainString()})"
            8 -> "(${BigDecimal(asinh(value.toDouble())).toPlainString()})"
            9 -> {
                // acosh has values only from 1 upward; smaller arguments give "(ERROR)".
                val bd = BigDecimal(value)
                "(${if (bd >= BigDecimal.ONE) {
                    BigDecimal(acosh(bd.toDouble())).toPlainString()
                } else "ERROR"})"
            }
            10 -> {
                val bd = BigDecimal(value)
                // atanh(±1) is infinite, so only the open interval (-1, 1) has a value
                "(${if (bd.abs() < BigDecimal.ONE) {
                    BigDecimal(atanh(bd.toDouble())).toPlainString()
                } else "ERROR"})"
            }
            else -> arg
        }
    }

    /**
     * findAll never overlaps matches and tries the alternatives in order at each position, so
     * "asin(" is taken at its 'a' and its inner "sin(" is not matched again.
     */
    fun replaceTrig(exprStr: String): String {
        val matches = Regex("sin\\(|cos\\(|asin\\(|acos\\(|atan\\(|sinh\\(|cosh\\(|tanh\\(|asinh\\(|acosh\\(|atanh\\(")
            .findAll(exprStr)
            .toList()
        val replacements = TreeMap<String, String>(Collections.reverseOrder())

        if (matches.isNotEmpty()) {
            matches.forEach { match ->
                val functionCode = when (match.value) {
                    "sin(" -> 0
                    "cos(" -> 1
                    "asin(" -> 2
                    "acos(" -> 3
                    "atan(" -> 4
                    "sinh(" -> 5
                    "cosh(" -> 6
                    "tanh(" -> 7
                    "asinh(" -> 8
                    "acosh(" -> 9
                    "atanh(" -> 10
                    else -> -1
                }

                // find the parenthesis that closes this call
                var closeIndex = match.range.last + 1
                var depth = 1
                while (depth > 0 && closeIndex < exprStr.length) {
                    when (exprStr[closeIndex]) {
                        '(' -> depth++
                        ')' -> depth--
                    }
                    closeIndex++
                }
                val inner = exprStr.substring(match.range.last, closeIndex)
                val entry = exprStr.substring(match.range.first, closeIndex)
                // The mode is read for every match, and each mode has its own cache, so "sin(90)"
                // cached in degree mode is not reused in radian mode.
                val value = if (AngleMode.get().isRadians()) {
                    if (!radianCache.containsKey(entry)) {
                        val computed = evaluateTrigFunction(functionCode, inner)
                        radianCache[entry] = computed
                        computed
                    } else radianCache[entry] ?: ""
                } else {
                    if (!degreeCache.containsKey(entry)) {
                        val computed = evaluateTrigFunction(functionCode, inner)
                        degreeCache[entry] = computed
                        computed
                    } else degreeCache[entry] ?: ""
                }
                // A value containing a comma makes the whole method return an empty string; it is
                // already cached, so the same call text ends here again.
                if (',' in value) return ""
                replacements[entry] = value
            }
        }

        // replace longer call texts first so nested calls are not broken
        var replaced = exprStr
        // The TreeMap only merges duplicate call texts; with the longest first, "asin(0)" is
        // swapped before "sin(0)", which would otherwise also match inside "asin(0)".
        replacements.keys.sortedWith { a, b -> compareValues(b.length, a.length) }.forEach { key ->
            replacements[key]?.let { replaced = replaced.replace(key, it) }
        }
        return replaced
    }

    // reduces an angle to one full turn: 2π in radian mode, 360 in degree mode
    private fun BigDecimal.normalizeAngle(radians: Boolean): BigDecimal =
        remainder(if (radians) pi.multiply(BigDecimal(2)) else degree360, mathContext)

    /**
     * Fixes 15 decimal places with half-even rounding, so 0.5 prints as "0.500000000000000".
     */
    private fun BigDecimal.roundResult(): BigDecimal = setScale(15, 6)

    private fun BigDecimal.toRadians(): BigDecimal = multiply(pi).divide(degree180, mathContext)
}
