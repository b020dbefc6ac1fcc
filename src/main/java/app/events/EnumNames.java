/*
 * Builds expression trees by nesting Algebra and MatrixOps calls, and converts between small int
 * codes and constant names. The expression builders keep no state and return the result of the
 * outermost call. createEntry is the exception: it calls Algebra.define for its effect and then
 * returns a symbol. The name lookups map codes starting at 1 to fixed strings, and mappingMethodOf
 * does the reverse for two names. What happens on an unknown code depends on the method: some
 * return the four-letter string "null" and others throw NullPointerException.
 */
package app.events;

import bindings.ShareDialogBinding;

import algebra.Algebra;
import algebra.Block;
import algebra.Matrix;
import algebra.Operand;
import algebra.Scalar;
import algebra.Sink;
import algebra.Term;
import algebra.Transform;
import algebra.Vector;

public final class EnumNames {
    /**
     * Algebra.define gets i, matrix2 and the condition built from matrix and vector, and is called
     * only for its effect. Its result is discarded, and the caller receives the symbol for
     * typeName instead.
     */
    public static ShareDialogBinding createEntry(Matrix matrix, Vector vector, int i, Matrix matrix2, String typeName) {
        Algebra.define(i, matrix2, Algebra.condition(matrix, vector));
        return Algebra.symbol(typeName);
    }

    public static Block combineThree(Operand a, Operand b, Operand c) {
        // The calls run inside out: times(a, b) is built first, then plus with c as its first
        // operand, then reciprocal of the whole sum.
        return Algebra.reciprocal(Algebra.plus(c, Algebra.times(a, b)));
    }

    public static Matrix buildKeyedExpr(String name, Operand b, Scalar scalar, Sink sink) {
        return Algebra.apply(sink, MatrixOps.build(Algebra.symbol(name), b, scalar));
    }

    public static Matrix buildWeightedSum(Transform a, Term b, Term c, Term d) {
        return Algebra.power(Algebra.plus(c, Algebra.times(a, b)), d);
    }

    public static Matrix buildScaledTerm(Scalar a, Operand b, Operand c, Transform d) {
        return Algebra.power(d, Algebra.subtract(c, Algebra.times(a, b)));
    }

    public static Matrix buildNegatedSum(Term a, Term b, Term c) {
        return Algebra.negate(Algebra.plus(c, Algebra.times(a, b)));
    }

    public static Matrix buildSevenTerms(Operand a, Scalar b, Block c, Matrix d, Operand e, Operand f, Operand g) {
        // assemble receives d, then c times a raised to b, then e and f. merge then combines that
        // assembled value with g.
        return MatrixOps.merge(MatrixOps.assemble(d, Algebra.times(c, Algebra.power(a, b)), e, f), g);
    }

    public static Matrix buildDivided(Operand a, Operand b, Transform c, Scalar d) {
        // a goes through minus before it is multiplied by b. That product is subtracted from c,
        // and only then does scale apply d.
        return MatrixOps.scale(Algebra.subtract(c, Algebra.times(b, Algebra.minus(a))), d);
    }

    public static Matrix buildNegatedQuad(Operand a, Operand b, Operand c, Operand d) {
        return Algebra.negate(Algebra.times(d, Algebra.sqrt(Algebra.plus(c, Algebra.times(a, b)))));
    }

    public static Matrix buildFiveNested(Operand a, Operand b, Operand c, Operand d, Operand e) {
        return Algebra.power(Algebra.times(d, Algebra.reciprocal(Algebra.plus(c, Algebra.times(a, b)))), e);
    }

    public static Transform buildNestedAssign(Scalar a, Operand b, Operand c, Operand d, Operand e) {
        return Algebra.times(e, Algebra.power(d, Algebra.subtract(Algebra.times(a, b), c)));
    }

    public static Transform buildNegatedTerm(Operand a, Operand b, Operand c, Operand d) {
        return Algebra.times(d, Algebra.square(Algebra.plus(c, Algebra.times(a, b))));
    }

    /**
     * Ignores all three arguments and always throws NullPointerException, because throw null
     * supplies no exception object. It never returns normally.
     */
    public static void fail(int i, int j, Class cls) {
        throw null;
    }

    public static Matrix buildNegatedFive(Operand a, Operand b, Operand c, Operand d, Operand e) {
        return Algebra.negate(Algebra.plus(e, Algebra.times(d, Algebra.sqrt(Algebra.plus(c, Algebra.times(a, b))))));
    }

    public static Matrix buildNestedFive(Operand a, Operand b, Operand c, Operand d, Operand e) {
        return Algebra.power(Algebra.plus(d, Algebra.times(c, Algebra.sin(Algebra.times(a, b)))), e);
    }

    /**
     * Codes 1 to 5 map to names. Any other code, 0 included, throws NullPointerException through
     * throw null. tokenTypeLabel holds the same table but returns the string "null" instead of
     * throwing.
     */
    public static String tokenTypeName(int i) {
        switch (i) {
            case 1:
                return "INVALID";
            case 2:
                return "TOKEN";
            case 3:
                return "EOF";
            case 4:
                return "EORECORD";
            case 5:
                return "COMMENT";
            default:
                throw null;
        }
    }

    /**
     * Codes start at 1, so cnfMethodName(5) gives BDD. Any code outside 1 to 5 yields the
     * four-letter string "null", not a null reference, so callers must compare the text to detect
     * it.
     */
    public static String cnfMethodName(int i) {
        switch (i) {
            case 1:
                return "FACTORIZATION";
            case 2:
                return "TSEITIN";
            case 3:
                return "PLAISTED_GREENBAUM";
            case 4:
                return "ADVANCED";
            case 5:
                return "BDD";
            default:
                return "null";
        }
    }

    public static String tokenTypeLabel(int i) {
        switch (i) {
            case 1:
                return "INVALID";
            case 2:
                return "TOKEN";
            case 3:
                return "EOF";
            case 4:
                return "EORECORD";
            case 5:
                return "COMMENT";
            default:
                return "null";
        }
    }

    /**
     * There are only three codes: boundStrategyName(2) gives SQRT, while 0 or 4 fall to the
     * default "null" string.
     */
    public static String boundStrategyName(int i) {
        switch (i) {
            case 1:
                return "HALF";
            case 2:
                return "SQRT";
            case 3:
                return "FIXED";
            default:
                return "null";
        }
    }

    /**
     * Reverse lookup by exact, case-sensitive match: "INFERENCE" gives 2, and "manual" matches
     * nothing. Null is rejected first, so equals is never called on a null receiver.
     */
    public static int mappingMethodOf(String s) {
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("MANUAL")) {
            return 1;
        }
        if (s.equals("INFERENCE")) {
            return 2;
        }
        // Any other name ends here with IllegalArgumentException, whose message is a fixed prefix
        // followed by the rejected name.
        throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.".concat(s));
    }
}
