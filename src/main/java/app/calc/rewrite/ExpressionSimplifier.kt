/*
 * Replaces cube-root, abs, square-root, lg and ln calls in an expression string with their numeric
 * values in parentheses. simplifyFunctions runs one pass per function in a fixed order: cube root,
 * abs, square root, lg, ln. When cube roots were found, it adds one more square-root pass right
 * after them. Each pass finds call openings with a regex, counts parentheses to reach each closing
 * one and parses the parenthesized argument with NumberParser. It then collects call text and
 * result in a map and applies that map with plain string replacement. isNumber is a separate
 * character-set check.
 */
package app.calc.rewrite

import expression.NumberParser
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlin.math.cbrt
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.sqrt

object ExpressionSimplifier {
    /**
     * The square-root pattern also matches the "√(" inside "³√(", so cube roots must be replaced
     * before any square-root pass sees them.
     */
    private val cbrtPattern = Regex("³√\\(")
    private val sqrtPattern = Regex("√\\(")
    private val log10Pattern = Regex("lg\\(")
    private val absPattern = Regex("abs\\(")
    private val lnPattern = Regex("ln\\(")
    private val numberPattern = Pattern.compile("[0-9eπφ.]+")

    fun simplifyFunctions(expr: String): String {
        var current = expr
        if (expr.isNotEmpty()) {
            val cbrtMatches = cbrtPattern.findAll(expr).map(CbrtMatchSelector).toList()
            var replaced = expr
            if (cbrtMatches.isNotEmpty()) {
                val replacements = mutableMapOf<String, String>()
                cbrtMatches.forEach { match ->
                    // find the parenthesis that closes this call
                    var closeIndex = match.range.last + 1
                    var depth = 1
                    // If the argument never closes, the loop stops at the string end, and the call
                    // text runs to the end of the expression.
                    while (depth > 0 && closeIndex < replaced.length) {
                        when (replaced[closeIndex]) {
                            '(' -> depth++
                            ')' -> depth--
                        }
                        closeIndex++
                    }
                    // match.range.last is the index of the '(' itself, so inner keeps both
                    // parentheses: for "³√(8)" the match spans 0..2, the scan ends with closeIndex
                    // 5, inner is "(8)" and entry is "³√(8)", which becomes "(2)".
                    val inner = replaced.substring(match.range.last, closeIndex)
                    val value = NumberParser.parser.parse(inner)
                    val entry = replaced.substring(match.range.first, closeIndex)
                    replacements[entry] = "(${BigDecimal(cbrt(value.toDouble())).toPlainString()})"
                }
                // The map keeps insertion order, which is left-to-right match order; identical
                // calls share one key, and String.replace swaps every occurrence of a call text,
                // including copies inside calls not yet replaced.
                replacements.forEach { replacement -> replaced = replaced.replace(replacement.key, replacement.value) }
                // With cube roots present, square roots are replaced here, before abs, and the
                // pass at the later step runs again.
                replaced = simplifySqrt(replaced)
            }

            if (replaced.isNotEmpty()) {
                val absMatches = absPattern.findAll(replaced).map(AbsMatchSelector).toList()
                if (absMatches.isNotEmpty()) {
                    val replacements = mutableMapOf<String, String>()
                    absMatches.forEach { match ->
                        // find the parenthesis that closes this call
                        var closeIndex = match.range.last + 1
                        var depth = 1
                        while (depth > 0 && closeIndex < replaced.length) {
                            when (replaced[closeIndex]) {
                                '(' -> depth++
                                ')' -> depth--
                            }
                            closeIndex++
                        }
                        val inner = replaced.substring(match.range.last, closeIndex)
                        val value = NumberParser.parser.parse(inner)
                        val entry = replaced.substring(match.range.first, closeIndex)
                        // Unlike the other passes, abs applies no double math function: the parsed
                        // value goes straight into BigDecimal and only its sign is dropped.
                        replacements[entry] = "(${BigDecimal(value).abs().toPlainString()})"
                    }
                    replacements.forEach { replacement -> replaced = replaced.replace(replacement.key, replacement.value) }
                }
            }

            // This square-root pass runs for every nonempty input; when no cube roots were found,
            // square roots inside an abs argument were still text when abs parsed it.
            current = simplifySqrt(replaced)
            if (current.isNotEmpty()) {
                val logMatches = log10Pattern.findAll(current).map(Log10MatchSelector).toList()
                if (logMatches.isNotEmpty()) {
                    val replacements = mutableMapOf<String, String>()
                    logMatches.forEach { match ->
                        // find the parenthesis that closes this call
                        var closeIndex = match.range.last + 1
                        var depth = 1
                        while (depth > 0 && closeIndex < current.length) {
                            when (current[closeIndex]) {
                                '(' -> depth++
                                ')' -> depth--
                            }
                            closeIndex++
                        }
                        val inner = current.substring(match.range.last, closeIndex)
                        val value = NumberParser.parser.parse(inner)
                        val entry = current.substring(match.range.first, closeIndex)
                        // Rounding mode 6 is ROUND_HALF_EVEN. The result is cut to 20 decimal
                        // places, so "lg(100)" becomes "(2.00000000000000000000)".
                        // lg of a value of 0 or less has no finite value: the call is left for the
                        // evaluator, which refuses it.
                        val result = log10(value.toDouble())
                        if (result.isFinite()) replacements[entry] = "(${BigDecimal(result).setScale(20, 6).toPlainString()})"
                    }
                    replacements.forEach { replacement -> current = current.replace(replacement.key, replacement.value) }
                }
            }

            if (current.isNotEmpty()) {
                val lnMatches = lnPattern.findAll(current).map(LnMatchSelector).toList()
                if (lnMatches.isNotEmpty()) {
                    val replacements = mutableMapOf<String, String>()
                    lnMatches.forEach { match ->
                        // find the parenthesis that closes this call
                        var closeIndex = match.range.last + 1
                        var depth = 1
                        while (depth > 0 && closeIndex < current.length) {
                            when (current[closeIndex]) {
                                '(' -> depth++
                                ')' -> depth--
                            }
                            closeIndex++
                        }
                        val inner = current.substring(match.range.last, closeIndex)
                        val value = NumberParser.parser.parse(inner)
                        val entry = current.substring(match.range.first, closeIndex)
                        // This uses the same 20-place half-even rounding as the lg pass. The
                        // natural log of a value of 0 or less gives a non-finite double, which
                        // BigDecimal cannot represent, so that call is left for the evaluator.
                        val result = ln(value.toDouble())
                        if (result.isFinite()) replacements[entry] = "(${BigDecimal(result).setScale(20, 6).toPlainString()})"
                    }
                    replacements.forEach { replacement -> current = current.replace(replacement.key, replacement.value) }
                }
            }
        }
        return current
    }

    /**
     * Matching and the close-paren search run on the untouched expr, while replacements go into
     * the copy replaced, so every match index stays valid. Results are not rounded: "√(9)" becomes
     * "(3)", but an inexact root carries the full decimal expansion of the double.
     */
    private fun simplifySqrt(expr: String): String {
        if (expr.isEmpty()) return expr
        val sqrtMatches = sqrtPattern.findAll(expr).map(SqrtMatchSelector).toList()
        if (sqrtMatches.isEmpty()) return expr

        var replaced = expr
        val replacements = mutableMapOf<String, String>()
        sqrtMatches.forEach { match ->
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
            val value = NumberParser.parser.parse(inner)
            val entry = expr.substring(match.range.first, closeIndex)
            // The square root of a negative value is NaN: that call is left for the evaluator.
            val result = sqrt(value.toDouble())
            // BigDecimal's double constructor throws NumberFormatException on NaN, so only finite
            // roots are stored.
            if (result.isFinite()) replacements[entry] = "(${BigDecimal(result).toPlainString()})"
        }
        replacements.forEach { replacement -> replaced = replaced.replace(replacement.key, replacement.value) }
        return replaced
    }

    /**
     * Checks only that every character is a digit, 'e', 'π', 'φ' or '.': "2π" and "0.5" pass, and
     * "-2" fails because the minus sign is not in the set.
     */
    fun isNumber(str: String): Boolean {
        if (str.isEmpty()) return false
        return numberPattern.matcher(str).matches()
    }

    /**
     * Identity mapping from a match to itself, used by simplifySqrt.
     */
    object SqrtMatchSelector : (MatchResult) -> MatchResult {
        override fun invoke(it: MatchResult): MatchResult = it
    }
}
