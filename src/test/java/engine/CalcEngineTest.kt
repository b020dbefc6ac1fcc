/*
 * Unit tests of the calculator engine on keypad-style strings using ×, ÷, π, roots, factorial,
 * percent, lg and trig, with results returned as strings. AngleMode is a shared singleton, and
 * After sets it back to mode 0 so the radians test does not leak into others. Inputs without a
 * value throw ArithmeticException, and a dangling operator throws NumberFormatException. The trig
 * passes are also checked on their own.
 */
package engine

import app.calc.rewrite.AngleMode
import app.calc.rewrite.TrigEvaluator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CalcEngineTest {
    @After
    fun degrees() {
        AngleMode.get().mode = 0
    }

    @Test
    fun keypadExpressionsEvaluate() {
        assertEquals("84", CalcEngine.evaluate("12×(3+4)"))
        assertEquals("0.3", CalcEngine.evaluate("0.1+0.2"))
        // The minus applies after the power, giving -(2^2).
        assertEquals("-4", CalcEngine.evaluate("-2^2"))
        assertEquals("6.28318530717959", CalcEngine.evaluate("2π"))
        // 5! is 120 and 50% is 0.5, which sum to 120.5.
        assertEquals("120.5", CalcEngine.evaluate("5!+50%"))
        // The unclosed ³√(1 is accepted, so 9 × 1 gives 9.
        assertEquals("9", CalcEngine.evaluate("√(81)×³√(1"))
        assertEquals("2", CalcEngine.evaluate("lg(100)"))
    }

    @Test
    fun trigFollowsTheAngleMode() {
        assertEquals("0.5", CalcEngine.evaluate("sin(30)"))
        assertEquals("30", CalcEngine.evaluate("sin-1(0.5)"))
        AngleMode.get().mode = 1
        // In mode 1 the 30 is read as radians, and sin of 30 rad is about -0.988.
        assertEquals("-0.988031624092862", CalcEngine.evaluate("sin(30)"))
    }

    @Test
    fun expressionsWithoutAValueAreRefused() {
        assertThrows(ArithmeticException::class.java) { CalcEngine.evaluate("1÷0") }
        assertThrows(ArithmeticException::class.java) { CalcEngine.evaluate("tan(90)") }
        assertThrows(NumberFormatException::class.java) { CalcEngine.evaluate("3×") }
        // the function passes leave a call without a finite value to the evaluator, which refuses it
        for (undefined in listOf("ln(0)", "lg(0)", "√(-4)")) {
            assertThrows(ArithmeticException::class.java) { CalcEngine.evaluate(undefined) }
        }
        // replaceTrig writes the token (ERROR) for atanh(1) instead of throwing.
        assertEquals("(ERROR)", TrigEvaluator.replaceTrig("atanh(1)"))
    }

    @Test
    fun tanPassKeepsAnAtanCallWithTheSameArgument() {
        // tan(45) is replaced by its 15-decimal value, while atan(45) with the same argument is
        // left untouched.
        assertEquals("atan(45)+1.000000000000000", TrigEvaluator.evaluateTan("atan(45)+tan(45)"))
    }
}
