package androidx.activity;

import androidx.datastore.preferences.protobuf.j1_2;

import java.util.HashMap;

import algebra.Algebra;
import algebra.Block;
import algebra.Factor;
import algebra.Frame;
import algebra.Matrix;
import algebra.Operand;
import algebra.Scalar;
import algebra.Term;
import algebra.Transform;
import algebra.Vector;
import logging.Logger2;
import numeric.Result;
import numeric.ShareDialogBinding;
import numeric.Sum;
import app.events.MatrixOps;

/* Shared helpers that build expressions from their parts. */
public final class k_2 {
    /**
     * Each helper builds one nested expression. Arguments reach Algebra and MatrixOps in the order
     * written. A, m and r differ only in the sign of the product: A and r add second·(−first),
     * while m adds first·second.
     */
    public static Matrix A(Term first, Term second, Term third, Scalar exponent, Matrix factor, Term divisor) {
        return MatrixOps.divide(Algebra.times(factor, Algebra.power(Algebra.plus(third, Algebra.times(second, Algebra.negate(first))), exponent)), divisor);
    }

    public static Matrix B(Operand first, Operand second, Transform base, Scalar exponent) {
        return MatrixOps.exponentiate(Algebra.plus(base, Algebra.times(second, Algebra.negate(first))), exponent);
    }

    public static Matrix C(Operand first, Operand second, Operand third) {
        return Algebra.evaluate(Algebra.plus(third, Algebra.times(first, second)));
    }

    public static Matrix D(Operand first, Operand second, Operand third, Scalar exponent) {
        return MatrixOps.exponentiate(Algebra.plus(Algebra.times(Algebra.negate(first), second), third), exponent);
    }

    public static Result a(Operand base, Scalar exponent, Matrix factor, Operand second, Transform head, Operand last) {
        return Algebra.toResult(MatrixOps.combine(head, MatrixOps.product(factor, second, Algebra.power(base, exponent)), last));
    }

    /**
     * Joined in order first, second, third. A null first throws NullPointerException, but a null
     * second or third appends "null".
     */
    public static StringBuilder b(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Logs j1_2.l(first, second). The returned builder is always new and empty.
     */
    public static StringBuilder c(String first, String second, Logger2.LoggerCompanion logger) {
        logger.log(j1_2.l(first, second));
        return new StringBuilder();
    }

    public static Block d(Factor factor, Operand operand) {
        return Algebra.blockOf(Algebra.list(Algebra.times(factor, operand)));
    }

    public static Block e(Term first, Term second, Term third) {
        return Algebra.toBlock(Algebra.plus(third, Algebra.times(first, second)));
    }

    /**
     * The symbol named by name is the inner exponent of base. Its sum with the scaled power is
     * then raised to exponent.
     */
    public static Matrix f(String name, Term base, Term factor, Sum sum, Term exponent) {
        return Algebra.power(Algebra.plus(sum, Algebra.times(factor, Algebra.power(base, Algebra.symbol(name)))), exponent);
    }

    /**
     * g adds the parsed product and expands. h subtracts it and raises to exponent.
     */
    public static Matrix g(String text, Operand operand, ShareDialogBinding binding) {
        return Algebra.expand(Algebra.plus(binding, Algebra.times(Algebra.parse(text), operand)));
    }

    public static Matrix h(String text, Operand operand, ShareDialogBinding binding, Scalar exponent) {
        return MatrixOps.exponentiate(Algebra.subtract(binding, Algebra.times(operand, Algebra.parse(text))), exponent);
    }

    /**
     * Writes the part of source at position into target at index before building the result. The
     * returned expression does not use source or target.
     */
    public static Matrix i(Matrix source, Vector position, int index, Matrix target, Term first, Term second, Term exponent) {
        Algebra.setPart(index, target, Algebra.part(source, position));
        return Algebra.power(Algebra.times(first, second), exponent);
    }

    /**
     * Same shape as l, but ends with MatrixOps.ratio instead of divide.
     */
    public static Matrix j(Vector base, Scalar exponent, Matrix factor, Operand divisor) {
        return MatrixOps.ratio(Algebra.times(factor, Algebra.power(base, exponent)), divisor);
    }

    public static Matrix k(Scalar scale, Operand operand, Operand base, Operand factor, Operand addend, Operand exponent) {
        return Algebra.power(Algebra.plus(addend, Algebra.times(factor, Algebra.power(base, Algebra.times(scale, operand)))), exponent);
    }

    public static Matrix l(Term base, Scalar exponent, Matrix factor, Term divisor) {
        return MatrixOps.divide(Algebra.times(factor, Algebra.power(base, exponent)), divisor);
    }

    public static Matrix m(Term first, Term second, Term third, Scalar exponent, Matrix factor, Term divisor) {
        return MatrixOps.divide(Algebra.times(factor, Algebra.power(Algebra.plus(third, Algebra.times(first, second)), exponent)), divisor);
    }

    public static Matrix n(Operand addend, Scalar offset, Operand factor, Scalar subtrahend, Operand base) {
        return Algebra.power(base, Algebra.subtract(Algebra.times(factor, Algebra.plus(addend, offset)), subtrahend));
    }

    public static Matrix o(Operand first, Operand second, Transform minuend, Scalar exponent) {
        return MatrixOps.exponentiate(Algebra.subtract(minuend, Algebra.times(first, second)), exponent);
    }

    /**
     * The inverse of operand is the inner exponent, and exponent the outer one.
     */
    public static Matrix p(Operand operand, Operand base, Scalar exponent) {
        return Algebra.power(Algebra.power(base, MatrixOps.inverse(operand)), exponent);
    }

    public static Matrix q(Operand first, Operand second, Operand third) {
        return Algebra.expand(Algebra.plus(third, Algebra.times(first, second)));
    }

    public static Matrix r(Operand first, Operand second, Operand third, Scalar exponent) {
        return Algebra.power(Algebra.plus(third, Algebra.times(second, Algebra.negate(first))), exponent);
    }

    public static Matrix s(Operand first, Operand second, Operand third, Operand fourth, Operand fifth) {
        return Algebra.power(fifth, Algebra.times(fourth, Algebra.plus(third, Algebra.times(first, second))));
    }

    public static Frame t(Operand base, Operand exponent, Matrix factor, Operand second, Matrix head, Operand last) {
        return MatrixOps.combine(head, MatrixOps.product(factor, second, Algebra.power(base, exponent)), last);
    }

    public static Transform u(Operand base, Operand inner, Scalar exponent, Operand factor) {
        return Algebra.times(factor, Algebra.power(Algebra.power(base, inner), exponent));
    }

    public static Vector v(Vector vector, Operand divisor, Transform head, Operand last, Result result) {
        return Algebra.plus(result, MatrixOps.combine(head, MatrixOps.divide(vector, divisor), last));
    }

    public static Vector w(Vector vector, Operand divisor, Vector head, Operand last, Result result) {
        return Algebra.plus(result, MatrixOps.combine(head, MatrixOps.divide(vector, divisor), last));
    }

    public static Vector x(Operand first, Operand second, Operand third, Operand fourth) {
        return Algebra.plus(fourth, Algebra.times(third, Algebra.power(first, second)));
    }

    /**
     * Puts run in order, so a repeated key keeps the later value; fourthValue wins over any
     * earlier one. Values are boxed to Integer.
     */
    public static void y(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    /** Throws ClassCastException for any non-null object. */
    public static void z(Object o) {
        // null is the only argument that returns normally.
        if (o != null) throw new ClassCastException();
    }
}
