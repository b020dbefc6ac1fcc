package engine

import android.app.Application
import app.calc.rewrite.ExpressionSimplifier
import app.calc.rewrite.AngleMode
import app.calc.rewrite.TrigEvaluator
import app.discount.SettingsStore
import expression.NumberParser
import java.math.BigDecimal
import java.math.MathContext

/**
 * The calculator's engine: the keypad's expression goes through the function and trig passes,
 * then the evaluator; the value comes back as the result line shows it.
 */
object CalcEngine {
    /**
     * The keypad's inverse labels such as "sin-1(" are rewritten to the names NumberParser knows,
     * such as "asin(".
     */
    private val KEY_FORMS = listOf("sinh-1(" to "asinh(", "cosh-1(" to "acosh(", "tanh-1(" to "atanh(",
        "sin-1(" to "asin(", "cos-1(" to "acos(", "tan-1(" to "atan(")

    /** Restores the saved angle mode. */
    fun init(application: Application) {
        // taxFlag holds the saved angle mode: set gives mode 1, unset gives mode 0.
        AngleMode.get().mode = if (SettingsStore.taxFlag) 1 else 0
    }

    /** The value of [expression]; throws when it has none (malformed, undefined or infinite). */
    fun evaluate(expression: String): String {
        var expr = expression
        for ((key, name) in KEY_FORMS) expr = expr.replace(key, name)
        expr = ExpressionSimplifier.simplifyFunctions(expr)
        expr = TrigEvaluator.replaceTrig(expr)
        // A null from evaluateTan becomes an ArithmeticException, just like the other undefined
        // cases.
        expr = TrigEvaluator.evaluateTan(expr) ?: throw ArithmeticException("tan is undefined here")
        val value = NumberParser.parser.parse(expr)
        if (value.isNaN() || value.isInfinite()) throw ArithmeticException("no finite value")
        // Rounding to 15 significant digits hides binary noise, so 0.1+0.2 shows "0.3", not
        // 0.30000000000000004; toPlainString avoids an exponent.
        return BigDecimal(value).round(MathContext(15)).stripTrailingZeros().toPlainString()
    }
}
