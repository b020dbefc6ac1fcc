/*
 * Static helpers grouped in one holder: reading a shared setting from a preference store with a
 * default, string concatenation utilities, a fixed single-provider service iterator,
 * expression-tree builders over expr.Algebra and MatrixOps, and int-to-name lookups. No method
 * keeps state between calls. The builders are evaluated inside out, and most start from
 * times(size, stride) before offsetting, transforming and raising the result. The name lookups
 * return the text "null" for unmapped codes.
 */
package app.events;

import camera.SharedSetting;

import capture.InputHolder;
import capture.PreferenceStore;

import expr.Algebra;
import expr.Block;
import expr.Matrix;
import expr.Operand;
import expr.Operator;
import expr.Scalar;
import expr.Term;
import expr.Transform;
import expr.Vector;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import providers.DefaultServiceProvider;

import services.ServiceProvider;

import symbols.Combiner;
import symbols.ShareDialogBinding;

public final class ToStringHelpers {

    public static SharedSetting resolveSharedSetting(PreferenceStore store) {
        final SharedSetting result;
        // InputHolder.KEY selects the stored entry, and SharedSetting.DEFAULT is handed to
        // retrieve as the value to use when there is none.
        result = store.retrieve(InputHolder.KEY,
                SharedSetting.DEFAULT
        );
        return result;
    }

    public static ShareDialogBinding buildCallWithLabel(Vector vector, Vector vector2, int index,
                               Matrix matrix, String label) {
        // The rule call's result is discarded, and the returned symbol depends only on label.
        Algebra.rule(index, matrix, Algebra.pair(vector, vector2));
        return Algebra.symbol(label);
    }

    public static String numberClassNameConcat(Number number, String text) {
        // Uses the runtime class, so an Integer gives "java.lang.Integer" followed by text. A null
        // number throws NullPointerException, and so does a null text, because String.concat
        // rejects null.
        return number.getClass().getName().concat(text);
    }

    public static String concatThreeStrings(String part1, String part2, String part3) {
        // A null part1 throws NullPointerException, while a null part2 or part3 is appended as the
        // text "null".
        return new StringBuilder(part1).append(part2).append(part3).toString();
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static Iterator loadServiceIterator() {
        try {
            // Always yields exactly one DefaultServiceProvider. The iterator comes from a
            // fixed-size list, so calling remove on it throws UnsupportedOperationException.
            return Arrays.asList(
                            new ServiceProvider[]{new DefaultServiceProvider()})
                    .iterator();
        } catch (Throwable error) {
            // Any Throwable from constructing the provider, errors included, is rethrown as
            // ServiceConfigurationError with the same message and the original kept as its cause.
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static Matrix composeKeyedSelection(String style, Scalar axis, Block mask, Matrix shape, Operand alpha, Transform lift, Operand beta, Combiner omega) {
        // Built inside out: symbol(style) is raised to axis, multiplied by mask, combined with
        // shape and alpha, chained between lift and beta, and finally merged with omega.
        return Algebra.merge(
                omega,
                MatrixOps.chain(
                        lift,
                        MatrixOps.combine(shape, alpha, Algebra.times(mask, Algebra.power(Algebra.symbol(style), axis))),
                        beta));
    }

    public static Matrix composeStepWithOperator(
            Transform delta,
            Term stride,
            Term limit,
            Operator gate) {
        // The sum delta·stride + limit is raised to the Operator gate. Delta is the left factor of
        // the product.
        return Algebra.power(Algebra.plus(Algebra.times(delta, stride), limit), gate);
    }

    public static Matrix composeGuardedSum(
            Transform execute,
            Term handler,
            Term guard,
            Term message,
            Matrix wrap,
            Term traceId) {
        // Uses the sum from composeStepWithOperator, raised to message. Wrap then multiplies it on
        // the left, and over with traceId is applied last.
        return MatrixOps.over(
                Algebra.times(wrap, Algebra.power(Algebra.plus(Algebra.times(execute, handler), guard), message)),
                traceId);
    }

    public static Matrix composeInverseOffset(
            Term base,
            Transform mix,
            Term offset) {
        // Offset is the first addend and base·mix the second, and the sum is then formatted.
        return Algebra.format(Algebra.plus(offset, Algebra.times(base, mix)));
    }

    public static Matrix composeReciprocalTerm(
            Operand size,
            Operand stride,
            Operand frame,
            Operand limit) {
        return Algebra.power(Algebra.reciprocal(Algebra.plus(frame, Algebra.times(size, stride))), limit);
    }

    public static Matrix composeOffsetTerm(
            Operand size,
            Operand stride,
            Operand frame,
            Operand angle,
            Operand limit) {
        // Extend wraps frame + size·stride before angle scales it, and limit is the outer
        // exponent.
        return Algebra.power(
                Algebra.times(angle, Algebra.extend(Algebra.plus(frame, Algebra.times(size, stride)))),
                limit);
    }

    public static Matrix composeDoubleOffsetTerm(
            Operand size,
            Operand stride,
            Operand frame,
            Operand angle,
            Operand axis,
            Operand limit) {
        // Same shape as composeOffsetTerm, with axis added after angle scales the extended sum.
        return Algebra.power(
                Algebra.plus(axis, Algebra.times(angle, Algebra.extend(Algebra.plus(frame, Algebra.times(size, stride))))),
                limit);
    }

    public static Transform composeAdjustedTerm(
            Operand size,
            Operand stride,
            Operand axis,
            Matrix angle) {
        // MatrixOps.divide takes size·stride as its first argument and axis as its second. Angle
        // multiplies the quotient from the left.
        return Algebra.times(angle, MatrixOps.divide(Algebra.times(size, stride), axis));
    }

    public static Vector composeFlippedTerm(
            Operand size,
            Operand stride,
            Operand frame,
            Operand angle) {
        // Invert applies to size·stride only. Frame scales the inverted value, and angle is added
        // outside.
        return Algebra.plus(angle, Algebra.times(frame, Algebra.invert(Algebra.times(size, stride))));
    }

    public static void appendFourStrings(StringBuilder sb, String a,
                                             String b, String c,
                                             String d) {
        // Appends the four strings in argument order to the caller's builder, which keeps them
        // afterwards. A null string is appended as "null".
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static Matrix composeSquaredTerm(
            Operand size,
            Operand stride,
            Operand frame,
            Operand limit) {
        // Square wraps frame + size·stride, and limit is applied outside it as the exponent.
        return Algebra.power(Algebra.square(Algebra.plus(frame, Algebra.times(size, stride))), limit);
    }

    public static Matrix composeNestedProductTerm(
            Operand size,
            Operand stride,
            Operand frame,
            Operand angle,
            Operand axis,
            Operand limit) {
        // Matches composeDoubleOffsetTerm, except that normalize replaces extend on the inner sum.
        return Algebra.power(
                Algebra.plus(axis, Algebra.times(angle, Algebra.normalize(Algebra.plus(frame, Algebra.times(size, stride))))),
                limit);
    }

    public static String retryPolicyName(int policy) {
        // Only two policies are named. Any other code, including 0, gives the text "null".
        if (policy == 1) return "EXPONENTIAL";
        if (policy == 2) return "LINEAR";
        return "null";
    }

    public static String imageFormatName(int format) {
        if (format == 1) return "PRIV";
        if (format == 2) return "YUV";
        if (format == 3) return "JPEG";
        if (format == 4) return "RAW";
        return "null";
    }

    public static String statusCodeName(int code) {
        // Codes outside 1 to 3 give the text "null".
        if (code == 1) return "OK";
        if (code == 2) return "BAD_CONFIG";
        if (code == 3) return "AUTH_ERROR";
        return "null";
    }
}
