/*
 * Static helpers that build expression trees by nesting expr.Algebra and MatrixOps calls, plus
 * int-to-name lookups for several code sets. Each builder is a single return expression and no
 * state is shared between calls. Most builders start from the product of the first two operands,
 * then offset, raise, scale or transform it, and some finish with MatrixOps.over applied to the
 * last argument. defineTensorRule is the only builder with a side effect: it registers a rule
 * through Algebra.rule before it returns a symbol. The name lookups map codes starting at 1 to
 * fixed names and return the literal text "null" for any other code.
 */
package app.events;

import expr.Algebra;
import expr.Matrix;
import expr.Operand;
import expr.Scalar;
import expr.Tensor;
import expr.Term;
import expr.Transform;
import expr.Vector;

import symbols.KeyedExpression;
import symbols.ShareDialogBinding;

public final class ExprHelpers {

    // ─── algebra line builders ───────────────────────────────────────────────

    public static ShareDialogBinding defineTensorRule(
            Tensor tensor,
            Vector vector,
            int index,
            Matrix matrix,
            String label) {
        // Algebra.rule is called only for its side effect and its result is dropped. The returned
        // symbol depends on label alone, so two calls with the same label but different rules
        // return symbols built from the same text.
        Algebra.rule(index, matrix, Algebra.pair(tensor, vector));
        return Algebra.symbol(label);
    }

    public static Matrix substituteLabeled(String label, Operand operand, Operand target) {
        // MatrixOps.attach ties operand to the symbol made from label, and that pairing is then
        // substituted into target. Target is the last parameter but the first argument passed to
        // substitute.
        return Algebra.substitute(target, MatrixOps.attach(Algebra.symbol(label), operand));
    }

    public static Matrix composeTwoOperands(
            Transform seed,
            Term shaft,
            Term sweep) {
        // Builds format(plus(times(seed, shaft), sweep)). Seed and shaft are combined first, so
        // the sum nests as (seed·shaft)+sweep before it is formatted.
        return Algebra.format(Algebra.plus(Algebra.times(seed, shaft), sweep));
    }

    public static Matrix composeOverNestedSum(
            Transform seed,
            Term shaft,
            Term sweep,
            Matrix inner,
            Term variable) {
        // Uses the same inner sum as composeTwoOperands. Instead of being formatted, it is
        // multiplied on the left by inner and then passed to MatrixOps.over with variable.
        return MatrixOps.over(Algebra.times(inner, Algebra.plus(Algebra.times(seed, shaft), sweep)), variable);
    }

    public static Matrix composeWithTransform(
            Transform seed,
            Term shaft,
            Term sweep,
            Scalar bend,
            Matrix inner,
            Term middle) {
        // Extends the nested sum by raising it to bend before inner multiplies it. MatrixOps.over
        // with middle is applied last.
        return MatrixOps.over(
                Algebra.times(inner, Algebra.power(Algebra.plus(Algebra.times(seed, shaft), sweep), bend)),
                middle);
    }

    public static Matrix composeWithDefault(
            Vector fallback,
            Term shaft,
            KeyedExpression inner,
            Term sweep) {
        // There is no inner sum here. Fallback is the power base and shaft is its exponent, and
        // the left factor slot is filled by a KeyedExpression rather than a Matrix.
        return MatrixOps.over(Algebra.times(inner, Algebra.power(fallback, shaft)), sweep);
    }

    public static Matrix composeNestedTaggedSum(
            Term base,
            Term exponent,
            Term factor,
            Term offset,
            Term outerExponent,
            Matrix inner,
            Term variable) {
        // Evaluated inside out: power(base, exponent), multiplied by factor, plus offset, raised
        // to outerExponent, multiplied by inner, and finally passed to over with variable.
        return MatrixOps.over(
                Algebra.times(inner, Algebra.power(
                        Algebra.plus(offset, Algebra.times(factor, Algebra.power(base, exponent))),
                        outerExponent)),
                variable);
    }

    public static Matrix composeScaledTerm(
            Operand seed,
            Operand limit,
            Transform mix,
            Scalar scalar) {
        // Seed passes through MatrixOps.complement before limit multiplies it. That product is the
        // exponent applied to mix, and the result is then raised again to scalar.
        return Algebra.power(Algebra.power(mix, Algebra.times(limit, MatrixOps.complement(seed))), scalar);
    }

    public static Matrix composeNegatedProduct(
            Operand innerLeft,
            Operand innerRight,
            Operand scaleL,
            Operand scaleR) {
        // ScaleL is the addend inside the negated sum, while scaleR is the outer exponent, so the
        // two scale arguments cannot be swapped.
        return Algebra.power(Algebra.negate(Algebra.plus(scaleL, Algebra.times(innerLeft, innerRight))), scaleR);
    }

    public static Matrix composeScaledReciprocal(
            Operand innerLeft,
            Operand innerRight,
            Operand scaleL,
            Operand factor,
            Operand scaleR) {
        // The reciprocal is taken of scaleL + innerLeft·innerRight, and factor multiplies it
        // afterwards, so factor stays outside the reciprocal.
        return Algebra.power(
                Algebra.times(factor, Algebra.reciprocal(Algebra.plus(scaleL, Algebra.times(innerLeft, innerRight)))),
                scaleR);
    }

    public static Transform composeProductSum(
            Term seed,
            Term stride,
            Term wrap,
            Term even) {
        // Even is the left factor of the outer product. Wrap is added to seed·stride before that
        // multiplication.
        return Algebra.times(even, Algebra.plus(wrap, Algebra.times(seed, stride)));
    }

    public static Transform composeFactoredTerm(
            Operand left,
            Operand right,
            Scalar uniform,
            Operand weight,
            Operand innerL) {
        // The difference subtract(left, right) is scaled by uniform and used as the exponent on
        // weight. InnerL then multiplies the result from the left.
        return Algebra.times(innerL, Algebra.power(weight, Algebra.times(uniform, Algebra.subtract(left, right))));
    }

    public static Vector composeOffsetSum(
            Operand left,
            Operand right,
            Operand wrap,
            Operand factor,
            Transform mulPlan) {
        // Extend is applied to the inner sum wrap + left·right, and factor scales it. MulPlan is
        // added last, outside the factor product.
        return Algebra.plus(
                mulPlan,
                Algebra.times(factor, Algebra.extend(Algebra.plus(wrap, Algebra.times(left, right)))));
    }

    public static Matrix composeRoundedTerm(
            Operand left,
            Operand right,
            Operand offset,
            Operand factor,
            Operand exponent) {
        // Round is applied to offset + left·right. Factor scales the rounded value, and exponent
        // is applied outermost.
        return Algebra.power(
                Algebra.times(factor, Algebra.round(Algebra.plus(offset, Algebra.times(left, right)))),
                exponent);
    }

    public static Matrix composeNormalizedDifference(
            Operand left,
            Operand right,
            Operand offset,
            Operand factor,
            Operand minuend) {
        // Minuend is the first argument to subtract, so the normalized and scaled sum is taken
        // away from it, not the other way round.
        return Algebra.subtract(
                minuend,
                Algebra.times(factor, Algebra.normalize(Algebra.plus(offset, Algebra.times(left, right)))));
    }

    public static Matrix composeZeroedTerm(
            Operand left,
            Operand right,
            Operand factor,
            Operand offset,
            Operand exponent) {
        // Unlike its siblings, this builder passes the bare product left·right to pack with no
        // offset inside. Offset is added only after factor scales the packed value.
        return Algebra.power(
                Algebra.plus(offset, Algebra.times(factor, Algebra.pack(Algebra.times(left, right)))),
                exponent);
    }

    // ─── enum / code label fallbacks ─────────────────────────────────────────

    public static String jsonTokenName(int token) {
        // Codes are tested in turn from 1 to 10. Zero, negatives and anything above 10 fall
        // through to the four-character string "null", not a null reference, so a caller can
        // concatenate the result without a null check.
        if (token == 1) return "BEGIN_ARRAY";
        if (token == 2) return "END_ARRAY";
        if (token == 3) return "BEGIN_OBJECT";
        if (token == 4) return "END_OBJECT";
        if (token == 5) return "NAME";
        if (token == 6) return "STRING";
        if (token == 7) return "NUMBER";
        if (token == 8) return "BOOLEAN";
        if (token == 9) return "NULL";
        if (token == 10) return "END_DOCUMENT";
        return "null";
    }

    public static String pendingStateName(int state) {
        if (state == 1) return "PENDING_OPEN";
        if (state == 2) return "OPENING";
        if (state == 3) return "OPEN";
        if (state == 4) return "CLOSING";
        if (state == 5) return "CLOSED";
        return "null";
    }

    public static String videoSizeName(int size) {
        // Code 8 maps to NOT_SUPPORT, while out-of-range codes still give "null", so the two cases
        // stay distinct.
        if (size == 1) return "VGA";
        if (size == 2) return "s720p";
        if (size == 3) return "PREVIEW";
        if (size == 4) return "s1440p";
        if (size == 5) return "RECORD";
        if (size == 6) return "MAXIMUM";
        if (size == 7) return "ULTRA_MAXIMUM";
        if (size == 8) return "NOT_SUPPORT";
        return "null";
    }

    public static String resultCodeName(int code) {
        // Only codes 1 and 2 are named. ToStringHelpers.statusCodeName uses the same first two
        // names and adds code 3.
        if (code == 1) return "OK";
        if (code == 2) return "BAD_CONFIG";
        return "null";
    }

    public static String strategyName(int strategy) {
        if (strategy == 1) return "TOTALIZER";
        if (strategy == 2) return "CARDINALITY_NETWORK";
        if (strategy == 3) return "BEST";
        return "null";
    }
}
