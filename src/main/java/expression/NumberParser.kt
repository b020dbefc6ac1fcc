/*
 * Evaluates calculator expressions by recursive descent, with one method per precedence level from
 * loosest to tightest: sum, product, unary, power, postfix, primary. Every level shares the text
 * and pos fields. Each level advances pos past what it consumes and returns at the first character
 * it does not handle, so parse must reset both fields before descending. Function names in
 * FUNCTIONS include their opening parenthesis, and the trig entries read the global angle mode on
 * every call.
 */
package expression

import app.calc.rewrite.AngleMode
import kotlin.math.E
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.acosh
import kotlin.math.asin
import kotlin.math.asinh
import kotlin.math.atan
import kotlin.math.atanh
import kotlin.math.cbrt
import kotlin.math.cos
import kotlin.math.cosh
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.sqrt
import kotlin.math.tan
import kotlin.math.tanh

/**
 * The calculator's evaluator: a recursive-descent parser over the keypad's syntax. It takes
 * numbers, + − × ÷ (and * /), ^, postfix % and !, parentheses (unclosed ones close at the end),
 * unary signs, π, e, φ, implicit multiplication ("2π", "3(4)") and the keypad's functions; trig
 * functions follow the angle mode. A malformed expression throws [NumberFormatException].
 */
class NumberParser {
    /**
     * The expression being parsed, with spaces and commas removed; every level of the descent
     * reads it.
     */
    private var text = ""
    /**
     * Index of the next unread character in text.
     */
    private var pos = 0

    /**
     * Synchronized because text and pos are fields of the shared instance, so one call's position
     * cannot be overwritten by another call mid-parse.
     */
    @Synchronized
    fun parse(expression: String): Double {
        // Removing commas lets thousands separators pass, so "1,234" reads as 1234.
        text = expression.replace(" ", "").replace(",", "")
        pos = 0
        val value = sum()
        // Leftover text is a character no level accepted: "2)" stops at ')' after reading 2 and
        // throws here.
        if (pos < text.length) throw NumberFormatException("unexpected '${text[pos]}' in $expression")
        return value
    }

    /**
     * Left-associative: 10−3−2 folds as (10−3)−2 = 5, because each step applies the next product
     * to the running value.
     */
    private fun sum(): Double {
        var value = product()
        while (pos < text.length) {
            // Any other character ends the sum and is left for the caller, such as ')' for primary
            // or the end check in parse.
            value = when (text[pos]) {
                '+' -> { pos++; value + product() }
                '-', '−' -> { pos++; value - product() }
                else -> return value
            }
        }
        return value
    }

    /**
     * The same left fold one level up. An operand that directly follows a value, with no operator
     * between them, multiplies implicitly.
     */
    private fun product(): Double {
        var value = unary()
        while (pos < text.length) {
            val c = text[pos]
            value = when {
                c == '×' || c == '*' -> { pos++; value * unary() }
                c == '÷' || c == '/' -> {
                    pos++
                    val divisor = unary()
                    // An exact zero divisor throws instead of giving infinity; 1/0 and 5÷(2−2)
                    // both end here.
                    if (divisor == 0.0) throw ArithmeticException("division by zero")
                    value / divisor
                }
                // Implicit multiplication binds at this level: in "2π" the value 2 becomes 2×π,
                // and "6÷2(3)" reads as (6÷2)×3 = 9.
                startsOperand() -> value * unary()
                else -> return value
            }
        }
        return value
    }

    /**
     * Signs recurse, so "--3" is 3. A sign applies to the whole power, so −2^2 = −(2^2) = −4.
     */
    private fun unary(): Double = when {
        eat("+") -> unary()
        eat("-") || eat("−") -> -unary()
        else -> power()
    }

    /**
     * Right-associative, because the exponent is parsed by unary, which can reach power again:
     * 2^3^2 = 2^9 = 512. A signed exponent works too: 2^−1 = 0.5.
     */
    private fun power(): Double {
        val base = postfix()
        if (eat("^")) return base.pow(unary())
        return base
    }

    /**
     * Postfix operators apply left to right to the primary just read: 50% is 0.5, and 3!% is 6/100
     * = 0.06.
     */
    private fun postfix(): Double {
        var value = primary()
        while (pos < text.length) {
            value = when (text[pos]) {
                '%' -> { pos++; value / 100 }
                '!' -> { pos++; factorial(value) }
                else -> return value
            }
        }
        return value
    }

    private fun primary(): Double {
        // Reached when an operator ends the input, as in "2+".
        if (pos >= text.length) throw NumberFormatException("missing operand")
        for ((name, function) in FUNCTIONS) {
            if (text.startsWith(name, pos)) {
                pos += name.length
                // The matched name already consumed the '(', so group reads only the argument and
                // an optional ')'.
                return function(group())
            }
        }
        return when {
            // A missing ')' is accepted, because eat just returns false at the end: "(2+3" gives
            // 5.
            eat("(") -> sum().also { eat(")") }
            eat("π") -> PI
            eat("φ") -> PHI
            // Lowercase e is Euler's number; uppercase E is only read as an exponent marker inside
            // number.
            eat("e") -> E
            else -> number()
        }
    }

    /** The argument of a function: its parenthesis was part of the name. */
    private fun group(): Double = sum().also { eat(")") }

    private fun number(): Double {
        val start = pos
        while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
        if (pos < text.length && text[pos] == 'E' && start < pos) {
            pos++
            if (pos < text.length && (text[pos] == '-' || text[pos] == '+')) pos++
            while (pos < text.length && text[pos].isDigit()) pos++
        }
        if (start == pos) throw NumberFormatException("expected a number at $pos in $text")
        return text.substring(start, pos).toDouble()
    }

    /**
     * The characters that let product treat what follows as a second factor; '√' and '³' begin the
     * root functions. Signs are not included, so "2−3" stays a subtraction.
     */
    private fun startsOperand(): Boolean {
        val c = text[pos]
        return c.isDigit() || c == '(' || c == 'π' || c == 'φ' || c == 'e' || c == '√' || c == '³' ||
            FUNCTIONS.any { text.startsWith(it.first, pos) }
    }

    /**
     * Consumes token only on an exact match at pos. On a miss pos is unchanged, so callers can try
     * alternatives in turn.
     */
    private fun eat(token: String): Boolean {
        if (!text.startsWith(token, pos)) return false
        pos += token.length
        return true
    }

    private fun factorial(value: Double): Double {
        // Only whole numbers from 0 to 170 are allowed; 171! would overflow a Double to infinity.
        if (value < 0 || value != floor(value) || value > 170) throw ArithmeticException("factorial of $value")
        var result = 1.0
        // For 0 and 1 the range 2..n is empty, so the result stays 1.
        for (i in 2..value.toInt()) result *= i
        return result
    }

    companion object {
        @JvmField
        val parser = NumberParser()

        /**
         * The golden ratio, about 1.618, for the φ key.
         */
        private val PHI = (1 + sqrt(5.0)) / 2

        /**
         * In degrees mode, sin(30) converts 30 to π/6 and gives 0.5; the mode is read on each
         * call.
         */
        private fun toRadians(x: Double) = if (AngleMode.get().isRadians()) x else x * PI / 180

        /**
         * Inverse trig results are converted back, so asin(1) gives 90 in degrees mode.
         */
        private fun fromRadians(x: Double) = if (AngleMode.get().isRadians()) x else x * 180 / PI

        /**
         * Turns NaN or infinity into an ArithmeticException, so √(−1) or ln(0) report an error
         * instead of returning a non-finite value.
         */
        private fun defined(x: Double, name: String): Double {
            if (x.isNaN() || x.isInfinite()) throw ArithmeticException("$name is undefined here")
            return x
        }

        /** Longest names first, so that "asinh(" is not read as "asin(" or "sin(". */
        private val FUNCTIONS: List<Pair<String, (Double) -> Double>> = listOf(
            "asinh(" to { x -> asinh(x) },
            "acosh(" to { x -> defined(acosh(x), "acosh") },
            "atanh(" to { x -> defined(atanh(x), "atanh") },
            "asin(" to { x -> fromRadians(defined(asin(x), "asin")) },
            "acos(" to { x -> fromRadians(defined(acos(x), "acos")) },
            "atan(" to { x -> fromRadians(atan(x)) },
            "sinh(" to { x -> sinh(x) },
            "cosh(" to { x -> cosh(x) },
            "tanh(" to { x -> tanh(x) },
            "sin(" to { x -> sin(toRadians(x)) },
            "cos(" to { x -> cos(toRadians(x)) },
            "tan(" to { x -> defined(tan(toRadians(x)), "tan") },
            "abs(" to { x -> abs(x) },
            "³√(" to { x -> cbrt(x) },
            "√(" to { x -> defined(sqrt(x), "sqrt") },
            "lg(" to { x -> defined(log10(x), "lg") },
            "ln(" to { x -> defined(ln(x), "ln") },
        )
    }
}
