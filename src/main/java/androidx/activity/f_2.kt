package androidx.activity

import androidx.datastore.preferences.protobuf.j1_2

import eval.Coefficient
import eval.Pipeline
import eval.Result

import java.util.Locale

import kotlin.jvm.internal.Intrinsics

import logging.Logger2.LoggerCompanion

import app.events.MatrixOps

import symbolic.Algebra
import symbolic.Block
import symbolic.Frame
import symbolic.Matrix
import symbolic.Operand
import symbolic.Rotation
import symbolic.Scalar
import symbolic.Term
import symbolic.Transform
import symbolic.Vector

object f_2 {

    /**
     * Returns factor * (addend + base^exponent), with the innermost operation done first.
     */
    @JvmStatic
    fun A(base: Operand, exponent: Scalar, addend: Operand, factor: Operand): Vector =
        Algebra.times(factor, Algebra.plus(addend, Algebra.power(base, exponent)))

    /**
     * Returns factor * (addend + sqrt(first + second)); the sum is formed before the root is
     * taken.
     */
    @JvmStatic
    fun B(first: Operand, second: Operand, addend: Operand, factor: Operand): Vector =
        Algebra.times(factor, Algebra.plus(addend, Algebra.sqrt(Algebra.plus(first, second))))

    /**
     * Returns (matrix * -negated)^exponent.
     */
    @JvmStatic
    fun C(negated: Operand, matrix: Matrix, exponent: Scalar): Matrix =
        Algebra.power(Algebra.times(matrix, Algebra.negate(negated)), exponent)

    /**
     * Returns (base^(operand * scalar))^exponent: two powers, one inside the other, not one
     * combined exponent.
     */
    @JvmStatic
    fun D(operand: Operand, scalar: Scalar, base: Operand, exponent: Scalar): Matrix =
        Algebra.power(Algebra.power(base, Algebra.times(operand, scalar)), exponent)

    // Only the codes 1 and 2 are expected here.
    @JvmStatic
    fun a(algorithm: Int): String {
        // Code 1 gives the description of the approximation with error 1.E-7; code 2 gives the
        // Cody description.
        if (algorithm == 1) {
            return "erf is using A&S 7.1.5/7.1.26 with error 1.E-7"
        }
        if (algorithm != 2) {
            // Any code other than 1 or 2 throws here rather than returning a default text.
            throw NullPointerException()
        }
        return "erf is using W.J. Cody algorithm"
    }

    @JvmStatic
    fun b(vector: Vector, operand: Operand, transform: Transform, addend: Operand): Result =
        Algebra.toResult(MatrixOps.sum(transform, MatrixOps.multiply(vector, operand), addend))

    @JvmStatic
    fun c(prefix: String, number: Int, suffix: String): String = prefix + number + suffix

    @JvmStatic
    fun d(message: String, messageKey: String, logger: LoggerCompanion, result: String, resultKey: String): String {
        // The first pair is only logged; the second pair makes up the return value.
        logger.log(j1_2.l(message, messageKey))
        return j1_2.l(result, resultKey)
    }

    @JvmStatic
    fun e(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()

    @JvmStatic
    fun f(locale: Locale?, localeName: String, text: String, targetLocale: Locale, resultName: String): String {
        // Checks that [locale] is not null, yet the text is lowercased with [targetLocale]; the
        // names are used only in the exception message.
        Intrinsics.checkNotNullExpressionValue(locale, localeName)
        // Lowercasing depends on the locale, so the same text can give different results under
        // different target locales.
        val lowerCase = text.lowercase(targetLocale)
        Intrinsics.checkNotNullExpressionValue(lowerCase, resultName)
        return lowerCase
    }

    /**
     * Returns a mutable one-entry map; callers may add more entries.
     */
    @JvmStatic
    fun g(key: String, value: String): HashMap<String, String> = hashMapOf(key to value)

    @JvmStatic
    fun h(scalar: Scalar, operand: Operand): Block = Algebra.block(Algebra.simplify(Algebra.plus(scalar, operand)))

    /**
     * Side effect: the element of [source] at [position] is written into [target] at [index]; the
     * returned power does not depend on that write.
     */
    @JvmStatic
    fun i(source: Matrix, position: Vector, index: Int, target: Matrix, base: Term, exponent: Term): Matrix {
        Algebra.setElement(index, target, Algebra.element(source, position))
        return Algebra.power(base, exponent)
    }

    @JvmStatic
    fun j(dividend: Matrix, divisor: Vector, addend: Vector, exponent: Scalar): Matrix =
        Algebra.power(Algebra.plus(addend, Algebra.quotient(dividend, divisor)), exponent)

    /**
     * Same as i, but it reads the element from a Frame instead of a Matrix.
     */
    @JvmStatic
    fun k(source: Frame, position: Vector, index: Int, target: Matrix, base: Term, exponent: Term): Matrix {
        Algebra.setElement(index, target, Algebra.element(source, position))
        return Algebra.power(base, exponent)
    }

    @JvmStatic
    fun l(base: Vector, exponent: Rotation, addend: Matrix, factor: Term): Matrix =
        MatrixOps.multiply(Algebra.plus(addend, Algebra.power(base, exponent)), factor)

    /**
     * Returns dividend / sum(first, vector * factor, last).
     */
    @JvmStatic
    fun m(vector: Vector, factor: Operand, first: Vector, last: Operand, dividend: Matrix): Matrix =
        Algebra.quotient(dividend, MatrixOps.sum(first, MatrixOps.multiply(vector, factor), last))

    @JvmStatic
    fun n(base: Term, exponent: Term, addend: Matrix, factor: Term): Matrix =
        MatrixOps.multiply(Algebra.plus(addend, Algebra.power(base, exponent)), factor)

    /**
     * Returns (factor * (addend - negated))^exponent; the subtraction is done as adding a
     * negation.
     */
    @JvmStatic
    fun o(negated: Term, addend: Term, factor: Term, exponent: Rotation): Matrix =
        Algebra.power(Algebra.times(factor, Algebra.plus(addend, Algebra.negate(negated))), exponent)

    @JvmStatic
    fun p(negated: Operand, matrix: Matrix, divisor: Scalar): Matrix =
        MatrixOps.ratio(Algebra.times(matrix, Algebra.negate(negated)), divisor)

    /**
     * Returns (transform / -negated) / divisor.
     */
    @JvmStatic
    fun q(negated: Operand, transform: Transform, divisor: Scalar): Matrix =
        MatrixOps.ratio(Algebra.quotient(transform, Algebra.negate(negated)), divisor)

    /**
     * Builds sum(first, product(matrix, factor, outerBase^(base^exponent)), last) and then runs
     * the result through [pipeline].
     */
    @JvmStatic
    fun r(
        base: Operand,
        exponent: Scalar,
        outerBase: Operand,
        matrix: Matrix,
        factor: Operand,
        first: Operand,
        last: Operand,
        pipeline: Pipeline
    ): Matrix =
        Algebra.apply(
            pipeline,
            MatrixOps.sum(first, MatrixOps.product(matrix, factor, Algebra.power(outerBase, Algebra.power(base, exponent))), last)
        )

    /**
     * Returns (addend + base^exponent) - subtrahend.
     */
    @JvmStatic
    fun s(base: Operand, exponent: Scalar, addend: Operand, subtrahend: Scalar): Matrix =
        MatrixOps.difference(Algebra.plus(addend, Algebra.power(base, exponent)), subtrahend)

    /**
     * Returns dividend / (addend - negated); when addend equals negated the divisor is zero.
     */
    @JvmStatic
    fun t(negated: Operand, addend: Operand, dividend: Operand): Matrix =
        MatrixOps.ratio(dividend, Algebra.plus(Algebra.negate(negated), addend))

    /**
     * Returns addend + (matrix + base^(inverse of inverted))^exponent.
     */
    @JvmStatic
    fun u(inverted: Operand, base: Vector, matrix: Matrix, exponent: Scalar, addend: Matrix): Transform =
        Algebra.plus(addend, Algebra.power(Algebra.plus(matrix, Algebra.power(base, MatrixOps.inverse(inverted))), exponent))

    @JvmStatic
    fun v(first: Operand, second: Operand, dividend: Transform, addend: Operand): Transform =
        Algebra.plus(addend, Algebra.quotient(dividend, Algebra.plus(first, second)))

    @JvmStatic
    fun w(base: Operand, exponent: Operand, outerExponent: Scalar, addend: Matrix): Transform =
        Algebra.plus(addend, Algebra.power(Algebra.power(base, exponent), outerExponent))

    /**
     * Wraps [name] as a symbol before adding, giving coefficient * (name + addend).
     */
    @JvmStatic
    fun x(name: String, addend: Operand, coefficient: Coefficient): Vector =
        Algebra.times(coefficient, Algebra.plus(Algebra.symbol(name), addend))

    @JvmStatic
    fun y(vector: Vector, factor: Operand, first: Transform, last: Operand, outer: Matrix): Vector =
        Algebra.times(outer, MatrixOps.sum(first, MatrixOps.multiply(vector, factor), last))

    /**
     * Returns outer * sum(first, (addend + base^(dividend / divisor)) * factor, last).
     */
    @JvmStatic
    fun z(
        dividend: Operand,
        divisor: Scalar,
        base: Vector,
        addend: Matrix,
        factor: Operand,
        first: Vector,
        last: Operand,
        outer: Matrix
    ): Vector =
        Algebra.times(
            outer,
            MatrixOps.sum(
                first,
                MatrixOps.multiply(Algebra.plus(addend, Algebra.power(base, Algebra.quotient(dividend, divisor))), factor),
                last
            )
        )
}
