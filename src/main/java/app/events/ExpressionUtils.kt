/*
 * Chains Algebra and MatrixOps calls into fixed expression shapes, maps one-based codes to names
 * and keys, and reads typed values from a z1_2 store. The helpers hold no state, so their calls
 * need no particular order. Each store reader casts the raw lookup result, so a stored value of
 * another type makes the cast throw. As an e_2 factory, g ignores its container and returns
 * whatever ExecutorsRegistrar.c.get() supplies.
 */
package app.events

import com.google.firebase.concurrent.ExecutorsRegistrar
import model.Label
import model.Result
import model.ShareDialogBinding
import m0.a2_2
import m0.z1_2
import runtime.Resolver
import td.e_2
import td.t_2
import algebra.Algebra
import algebra.Block
import algebra.Coefficient
import algebra.Factor
import algebra.Frame
import algebra.Matrix
import algebra.Operand
import algebra.Scalar
import algebra.Symbol
import algebra.Term
import algebra.Transform
import algebra.Vector
import java.util.Arrays

object ExpressionUtils : e_2 {
    /**
     * Computes fourth + third·(second − scalar·first). The scaled first operand is subtracted from
     * second, not the other way round.
     */
    fun buildLongChain(scalar: Scalar, first: Operand, second: Operand, third: Operand, fourth: Operand): Vector {
        val a = Algebra.subtract(second, Algebra.multiply(scalar, first))
        val b = Algebra.multiply(third, a)
        return Algebra.add(fourth, b)
    }

    /**
     * Same shape using bindings: fourth + third·(first − second).
     */
    fun buildPairChain(first: Operand, second: Operand, third: ShareDialogBinding, fourth: ShareDialogBinding): Vector {
        val a = Algebra.subtract(first, second)
        val b = Algebra.multiply(third, a)
        return Algebra.add(fourth, b)
    }

    /**
     * Joins text, the label's string form and suffix with no separator, then has host resolve the
     * joined key. For example, "a", a label printing "B" and "c" resolve "aBc".
     */
    fun buildKeyedExpression(text: String, transform: Label, suffix: String, host: Resolver): Symbol {
        val builder = StringBuilder()
        builder.append(text)
        builder.append(transform)
        builder.append(suffix)
        return host.resolve(builder.toString())
    }

    /**
     * Codes 1 to 3 give NONE, BASIC and DEEP; other values return the text "null".
     */
    fun getDepthName(i: Int): String {
        if (i == 1) {
            return "NONE"
        }
        if (i == 2) {
            return "BASIC"
        }
        if (i == 3) {
            return "DEEP"
        }
        return "null"
    }

    fun getTriggerStateName(i: Int): String {
        if (i == 1) {
            return "UNKNOWN"
        }
        if (i == 2) {
            return "NONE"
        }
        if (i == 3) {
            return "READY"
        }
        if (i == 4) {
            return "FIRED"
        }
        return "null"
    }

    /**
     * Looks up the z1_2.y entry through e and casts it, so a null or differently typed value makes
     * the cast throw.
     */
    fun getPayloadOptions(store: z1_2): a2_2.b {
        return store.e(z1_2.y) as a2_2.b
    }

    fun getStoredInteger(store: z1_2): Int {
        return store.e(z1_2.t) as Int
    }

    /**
     * Reads the same z1_2.t entry as getStoredInteger, but through a with 0 as its second
     * argument.
     */
    fun getStoredIntegerOrZero(store: z1_2): Int {
        return store.a(z1_2.t, 0) as Int
    }

    fun isStoredFlagSet(store: z1_2): Boolean {
        return store.a(z1_2.x, false) as Boolean
    }

    fun isStoredEnabled(store: z1_2): Boolean {
        return store.a(z1_2.w, false) as Boolean
    }

    /**
     * Code 1 gives the base key, 2 the country key and 3 the state key; every other code throws
     * NullPointerException.
     */
    fun getDataProcessingOptionKey(i: Int): String {
        if (i == 1) {
            return "data_processing_options"
        }
        if (i == 2) {
            return "data_processing_options_country"
        }
        if (i != 3) {
            throw NullPointerException()
        }
        return "data_processing_options_state"
    }

    /**
     * Linear remap (value − start)·scale + offset; for example, value 5, start 2, scale 3 and
     * offset 1 give (5 − 2)·3 + 1 = 10.
     */
    fun scaleAndOffset(value: Float, start: Float, scale: Float, offset: Float): Float {
        return (value - start) * scale + offset
    }

    /**
     * Int arithmetic wraps on overflow, so large hashes can turn negative. For example, "ab"
     * hashes to 97·31 + 98 = 3105, and with seed 1 and multiplier 2 the result is 6212.
     */
    fun combineHash(text: String, seed: Int, multiplier: Int): Int {
        val hash = text.hashCode()
        return (hash + seed) * multiplier
    }

    /**
     * Applies result to vector and passes that value with count and matrix to Algebra.assign. The
     * returned binding comes from label only, not from the assigned value.
     */
    fun scheduleWithLabel(result: Result, vector: Vector, count: Int, matrix: Matrix, label: String): ShareDialogBinding {
        val a = Algebra.apply(result, vector)
        Algebra.assign(count, matrix, a)
        return Algebra.named(label)
    }

    /**
     * Runs lift, normalize, projection through matrix and application of frame in that order
     * before handing the value to assign with index and matrix2.
     */
    fun scheduleWithSource(operand: Operand, matrix: Matrix, frame: Frame, index: Int, matrix2: Matrix, label: String): ShareDialogBinding {
        val a = Algebra.lift(operand)
        val b = Algebra.normalize(a)
        val c = Algebra.project(matrix, b)
        val d = Algebra.apply(frame, c)
        Algebra.assign(index, matrix2, d)
        return Algebra.named(label)
    }

    fun concatThreeStrings(first: String, second: String, third: String): String {
        return first + second + third
    }

    /**
     * Copies only the first count arguments, padding with nulls if count exceeds the array, so
     * format sees exactly count values. A negative count throws NegativeArraySizeException.
     */
    fun formatWithArgs(args: Array<Any?>, count: Int, format: String, name: String): String {
        return String.format(format, *Arrays.copyOf(args, count))
    }

    fun buildCompoundCall(a: Operand, b: Operand, c: Operand): Block {
        val d = Algebra.multiply(a, b)
        val e = Algebra.add(c, d)
        return Algebra.toBlock(e)
    }

    /**
     * Turns text into a named binding, builds a matrix from it with a and scalar, then scales that
     * matrix by b.
     */
    fun buildNamedOperation(text: String, a: Operand, scalar: Scalar, b: Operand): Matrix {
        val c = Algebra.named(text)
        val d = MatrixOps.create(c, a, scalar)
        return Algebra.scaleBy(b, d)
    }

    /**
     * Forms matrix·(term2 + term·(−transform)) and merges the result with term3.
     */
    fun buildOffsetOperation(transform: Transform, term: Term, term2: Term, matrix: Matrix, term3: Term): Matrix {
        val a = Algebra.negate(transform)
        val b = Algebra.multiply(term, a)
        val c = Algebra.add(term2, b)
        val d = Algebra.multiply(matrix, c)
        return MatrixOps.combine(d, term3)
    }

    /**
     * Combines vector with a, interpolates through matrix with b, adds matrix2 and tags the sum
     * with the label.
     */
    fun buildScaledOperation(vector: Vector, a: Operand, matrix: Matrix, b: Operand, matrix2: Matrix, transform: Label): Matrix {
        val c = MatrixOps.combine(vector, a)
        val d = MatrixOps.interpolate(matrix, c, b)
        val e = Algebra.add(matrix2, d)
        return Algebra.label(transform, e)
    }

    /**
     * Forms matrix·(term·transform − term2) and shifts it by term3.
     */
    fun buildRangedOperation(term: Term, transform: Transform, term2: Term, matrix: Matrix, term3: Term): Matrix {
        val a = Algebra.multiply(term, transform)
        val b = Algebra.subtract(a, term2)
        val c = Algebra.multiply(matrix, b)
        return MatrixOps.shift(c, term3)
    }

    fun buildSimpleOperation(term: Term, transform: Transform, term2: Term, scalar: Scalar): Matrix {
        val a = Algebra.multiply(term, transform)
        val b = Algebra.add(term2, a)
        return Algebra.subtract(b, scalar)
    }

    /**
     * Computes transform + term3·(term − term2) − term4.
     */
    fun buildNestedOperation(term: Term, term2: Term, term3: Term, transform: Transform, term4: Term): Matrix {
        val a = Algebra.subtract(term, term2)
        val b = Algebra.multiply(term3, a)
        val c = Algebra.add(transform, b)
        return Algebra.subtract(c, term4)
    }

    fun buildBinaryOperation(a: Operand, transform: Transform, b: Operand, c: Operand): Matrix {
        val d = Algebra.multiply(a, transform)
        val e = Algebra.add(b, d)
        return Algebra.subtract(e, c)
    }

    fun buildTernaryOperation(a: Operand, scalar: Scalar, factor: Factor, matrix: Matrix): Matrix {
        val b = Algebra.pair(a, scalar)
        val c = Algebra.multiply(factor, b)
        return Algebra.subtract(matrix, c)
    }

    fun buildPairedOperation(a: Operand, b: Operand, vector: Vector, scalar: Scalar): Matrix {
        val c = Algebra.multiply(a, b)
        val d = Algebra.pair(vector, c)
        return MatrixOps.scale(d, scalar)
    }

    fun buildTripleOperation(a: Operand, b: Operand, c: Operand, coefficient: Coefficient): Matrix {
        val d = Algebra.multiply(a, b)
        val e = Algebra.add(c, d)
        val f = Algebra.multiply(coefficient, e)
        return Algebra.reduce(f)
    }

    /**
     * Passes the inner sum c + a·b through invert before scaling by d and adding e, then flattens
     * the result.
     */
    fun buildQuintOperation(a: Operand, b: Operand, c: Operand, d: Operand, e: Operand): Matrix {
        val f = Algebra.multiply(a, b)
        val g = Algebra.add(c, f)
        val h = Algebra.invert(g)
        val i = Algebra.multiply(d, h)
        val j = Algebra.add(e, i)
        return Algebra.flatten(j)
    }

    fun buildProductOperation(a: Operand, b: Operand, c: Operand, d: Operand): Transform {
        val e = Algebra.multiply(a, b)
        val f = Algebra.add(c, e)
        val g = Algebra.toBlock(f)
        return Algebra.multiply(d, g)
    }

    // Supplies the shared scheduled executor
    override fun g(container: t_2): Any {
        return ExecutorsRegistrar.c.get()
    }
}
