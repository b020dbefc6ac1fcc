/*
 * Builds expression trees by nesting Algebra and MatrixOps calls, concatenates strings, turns an
 * exception into an error result through a Reporter, and maps between int codes and constant
 * names. createSourceEntry follows the same define-then-symbol pattern as EnumNames.createEntry,
 * but pairs its source and operand before conditioning on them. errorResult writes into the
 * StringBuilder it is given, so the caller sees that text afterwards. The name lookups start at 1
 * and fall back to the string "null" on an unknown code, while extensionOf throws on an unknown
 * name.
 */
package app.events;

import bindings.Result;
import bindings.ShareDialogBinding;
import bindings.SourceSpec;

import algebra.Algebra;
import algebra.AiScanFragment;
import algebra.ErrorResult;
import algebra.Matrix;
import algebra.Operand;
import algebra.Scalar;
import algebra.Term;
import algebra.Transform;
import algebra.Vector;
import algebra.Block;

import reporting.Reporter;

public final class TokenUtils {
    public static ShareDialogBinding createSourceEntry(SourceSpec sourceSpec, Operand b, Matrix fromAdapter, int i, Matrix matrix, String typeName) {
        // define is called only for its effect, with i, matrix and the condition. Its return value
        // is discarded, and only the symbol for typeName reaches the caller.
        Algebra.define(i, matrix, Algebra.condition(fromAdapter, Algebra.pairOf(sourceSpec, b)));
        return Algebra.symbol(typeName);
    }

    public static StringBuilder concatStrings(String str1, String str2) {
        // StringBuilder appends a null str1 or str2 as the text null rather than rejecting it. A
        // fresh builder is returned, so the caller can keep appending to it, as errorResult does
        // with the builder it receives.
        return new StringBuilder().append(str1).append(str2);
    }

    public static Block buildPairTerm(Vector vector, Operand b, Operand c) {
        return Algebra.exp(Algebra.times(c, Algebra.power(vector, b)));
    }

    public static Block buildUnaryTerm(AiScanFragment beldeVikFragment, Operand b) {
        // The absolute value of the fragment is attached to b, and tan is applied to that result.
        return Algebra.tan(MatrixOps.attach(b, Algebra.abs(beldeVikFragment)));
    }

    public static Matrix buildAssignTerm(Transform a, Term b, Term c, Scalar d) {
        // Unlike buildRaisedSum, times(a, b) is the first operand of plus here and c is the
        // second.
        return Algebra.power(Algebra.plus(Algebra.times(a, b), c), d);
    }

    public static Matrix buildRaisedSum(Term term, Transform transform, Term term2, AiScanFragment beldeVikFragment) {
        return Algebra.power(Algebra.plus(term2, Algebra.times(term, transform)), beldeVikFragment);
    }

    public static Matrix buildNestedSum(Term a, Term b, Term c, Term d) {
        return Algebra.power(Algebra.sqrt(Algebra.plus(c, Algebra.times(a, b))), d);
    }

    public static Matrix buildScaledPair(Operand a, Matrix matrix, Scalar scalar, AiScanFragment beldeVikFragment) {
        return Algebra.power(Algebra.subtract(scalar, Algebra.times(matrix, Algebra.minus(a))), beldeVikFragment);
    }

    public static Matrix buildLinkedTerm(Operand a, Scalar scalar, Operand c, Scalar scalar2) {
        return MatrixOps.join(Algebra.times(c, Algebra.power(a, scalar)), scalar2);
    }

    public static Matrix buildNestedPair(Operand operand, Scalar scalar, Operand c, Operand d, AiScanFragment beldeVikFragment) {
        return Algebra.power(Algebra.plus(d, Algebra.times(c, Algebra.power(operand, scalar))), beldeVikFragment);
    }

    public static Matrix buildNegatedPair(Operand a, Operand operand, Operand c) {
        // The sum of c and a times the operand goes through reciprocal and then through minus, not
        // negate.
        return Algebra.minus(Algebra.reciprocal(Algebra.plus(c, Algebra.times(a, operand))));
    }

    public static Matrix buildTypedExpr(Operand a, Operand b, Operand operand, Operand c, ShareDialogBinding shareDialogBinding) {
        // The cot of the sum is extended by c, and shareDialogBinding is applied to that result
        // last.
        return Algebra.apply(shareDialogBinding, MatrixOps.extend(Algebra.cot(Algebra.plus(operand, Algebra.times(a, b))), c));
    }

    public static Matrix buildSixNested(Operand a, Operand b, Operand c, Operand d, Operand e, Operand f) {
        return Algebra.power(Algebra.plus(e, Algebra.times(d, Algebra.reciprocal(Algebra.plus(c, Algebra.times(a, b))))), f);
    }

    public static Transform buildNamedTerm(String name, Transform transform, Term term) {
        // Uses the same factors as ExprFactory.buildNamed, but with term as the first operand of
        // times.
        return Algebra.times(term, Algebra.power(transform, Algebra.pattern(name)));
    }

    public static Transform buildShiftedTerm(Operand a, Operand b, Operand c, Operand operand) {
        return Algebra.times(operand, Algebra.power(c, Algebra.subtract(a, b)));
    }

    public static Vector buildIndexedTerm(Vector vector, Operand a, Matrix matrix, Operand c, Matrix matrix2, Operand operand, Result result) {
        // a is paired with vector, multiplied by matrix, and merged with c. That is composed with
        // matrix2 and operand, and finally added to result.
        return Algebra.plus(result, MatrixOps.compose(matrix2, MatrixOps.merge(Algebra.times(matrix, MatrixOps.pairWith(vector, a)), c), operand));
    }

    public static Vector buildNegatedNested(Operand a, Operand b, Operand operand, Operand operand2) {
        return Algebra.plus(operand2, Algebra.times(operand, Algebra.cos(Algebra.times(a, b))));
    }

    public static Vector buildNestedQuad(Operand a, Operand b, Operand c, Operand d, Operand operand) {
        return Algebra.plus(operand, Algebra.times(d, Algebra.sqrt(Algebra.plus(c, Algebra.times(a, b)))));
    }

    public static ErrorResult errorResult(RuntimeException e, StringBuilder sb, Reporter reporter) {
        // The message is appended to the caller's builder, so the builder still holds it after the
        // method returns. A null message is appended as the text null.
        sb.append(e.getMessage());
        // The whole builder becomes the error text, including any prefix that was already in it.
        return reporter.error(sb.toString());
    }

    /**
     * Eight codes: dimensionName(8) gives BASELINE, while 0 or 9 give the string "null".
     */
    public static String dimensionName(int i) {
        switch (i) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    public static String errorName(int i) {
        // Only code 1 maps to ERROR. Every other value, negative values included, returns "null".
        if (i != 1) {
            return "null";
        }
        return "ERROR";
    }

    /**
     * Exact, case-sensitive match over thirteen names in alphabetical order. "PNG" gives 10, "png"
     * throws IllegalArgumentException, and null throws NullPointerException before any comparison.
     */
    public static int extensionOf(String s) {
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("BMP")) {
            return 1;
        }
        if (s.equals("CSV")) {
            return 2;
        }
        if (s.equals("DAT")) {
            return 3;
        }
        if (s.equals("DOT")) {
            return 4;
        }
        if (s.equals("GIF")) {
            return 5;
        }
        if (s.equals("GRAPHML")) {
            return 6;
        }
        if (s.equals("GZ")) {
            return 7;
        }
        if (s.equals("JPG")) {
            return 8;
        }
        if (s.equals("M")) {
            return 9;
        }
        if (s.equals("PNG")) {
            return 10;
        }
        if (s.equals("STRING")) {
            return 11;
        }
        if (s.equals("TABLE")) {
            return 12;
        }
        if (s.equals("WXF")) {
            return 13;
        }
        // The message is a fixed prefix followed by the unmatched name.
        throw new IllegalArgumentException("No enum constant org.matheclipse.core.io.Extension.".concat(s));
    }
}
