/*
 * Static helpers with no fields and no shared state, so they can be called in any order and none
 * calls another. Most take algebra values and return one nested expression of Algebra and
 * MatrixOps calls, evaluated innermost first, so argument position decides where each value lands
 * in the nesting. The rest do small integer arithmetic, build strings, map an ordinal to a name,
 * forward a concatenated message to zzea.zzf, and pack an Integer into a ByteBuffer for zzzo.zzb.
 */
package androidx.datastore.preferences.protobuf;

import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.firebase_auth_api.zzzo;

import app.events.MatrixOps;
import results.Result;
import algebra.Algebra;
import algebra.Block;
import algebra.Frame;
import algebra.Matrix;
import algebra.Operand;
import algebra.Scalar;
import algebra.Term;
import algebra.Transform;
import algebra.Vector;

import java.nio.ByteBuffer;

public final class e_2 {
    /**
     * The first two operands are joined and grouped before operand3 is joined on, and operand4 is
     * combined last, so operand order is significant.
     */
    public static Vector A(Operand operand, Operand operand2, Operand operand3, Operand operand4) {
        return Algebra.combine(operand4, Algebra.join(operand3, Algebra.group(Algebra.join(operand, operand2))));
    }

    /**
     * String.valueOf turns a null value into the text "null", while a null prefix throws
     * NullPointerException before zzea.zzf is reached.
     */
    public static void B(String value, String prefix, String className) {
        zzea.zzf(className, prefix.concat(String.valueOf(value)));
    }

    public static Matrix C(Operand operand, Scalar matrix, Vector operand2, Scalar scalar, Operand operand3) {
        return Algebra.apply(operand3, Algebra.scale(Algebra.join(operand2, Algebra.apply(operand, matrix)), scalar));
    }

    // Name of the encoding with the given ordinal.
    public static String D(int type) {
        // Only ordinals 1 to 4 have names; 0, negatives and anything above 4 return the
        // four-letter string "null", not a null reference.
        if (type == 1) {
            return "SWC";
        } else if (type == 2) {
            return "BINARY_MERGE";
        } else if (type == 3) {
            return "ADDER_NETWORKS";
        } else if (type == 4) {
            return "BEST";
        } else {
            return "null";
        }
    }

    /**
     * The quotient is truncated before it is doubled, so a(7, 2, 0) gives 3 + 3 = 6 rather than 7,
     * and a(7, 2, 1) gives 7; a zero divisor throws ArithmeticException.
     */
    public static int a(int dividend, int divisor, int offset) {
        int quotient = dividend / divisor;
        return quotient + quotient + offset;
    }

    /**
     * Multiplying before dividing keeps precision, for example b(5, 3, 2, 1) = 15 / 2 + 1 = 8, but
     * the product can overflow int, and a zero divisor throws ArithmeticException.
     */
    public static int b(int value, int factor, int divisor, int offset) {
        return (value * factor) / divisor + offset;
    }

    public static zzzo c(Integer num, ByteBuffer byteBuffer) {
        // putInt writes four bytes at the buffer's position in its byte order and throws
        // BufferOverflowException if fewer remain; array() returns the whole backing array, not
        // just those bytes, and a null num throws on unboxing.
        return zzzo.zzb(byteBuffer.putInt(num.intValue()).array());
    }

    public static Result d(Operand operand, Scalar matrix, Matrix scalar, Operand operand2) {
        return Algebra.toResult(MatrixOps.match(scalar, operand2, Algebra.apply(operand, matrix)));
    }

    public static String e(String prefix, int i) {
        // For example e("x", 12) gives "x12".
        return new StringBuilder(prefix).append(i).toString();
    }

    public static String f(StringBuilder builder, String first, String second, String third) {
        // Appends to the caller's builder, so the returned string also holds whatever it already
        // contained, and the builder stays changed afterwards.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static StringBuilder g(String head, int first, String separator, int second, String tail) {
        // Returns the builder rather than a string so callers can keep appending; g("[", 1, "..",
        // 3, "]") holds "[1..3]".
        return new StringBuilder(head).append(first).append(separator).append(second).append(tail);
    }

    public static Block h(Operand operand, Scalar matrix, Operand operand2) {
        return MatrixOps.wrap(Algebra.join(operand2, Algebra.apply(operand, matrix)));
    }

    public static Block i(Operand operand, Operand operand2, Operand operand3) {
        return Algebra.invert(Algebra.combine(operand3, Algebra.join(operand, operand2)));
    }

    public static Matrix j(String name, Term operand, Term operand2, Term operand3, Term operand4) {
        return Algebra.apply(Algebra.combine(operand3, Algebra.join(operand2, Algebra.apply(operand, Algebra.symbol(name)))), operand4);
    }

    public static Matrix k(Frame frame, Vector vector, int index, Matrix scalar, Term operand3, Term operand4, Term operand5, Term operand6) {
        // The store call runs first for its side effect; frame, vector, index and scalar feed only
        // that call, and the returned value is built from operand3 to operand6 alone.
        Algebra.store(index, scalar, Algebra.select(frame, vector));
        return Algebra.apply(Algebra.combine(operand5, Algebra.join(operand3, operand4)), operand6);
    }

    public static Matrix l(Vector vector, Matrix scalar, Scalar matrix) {
        return Algebra.apply(Algebra.join(scalar, Algebra.flag(vector)), matrix);
    }

    public static Matrix m(Term operand, Scalar matrix, Block block, Term operand2) {
        return MatrixOps.guard(Algebra.join(block, Algebra.apply(operand, matrix)), operand2);
    }

    public static Matrix n(Term operand, Scalar matrix, Term operand2, Term operand3, Scalar scalar) {
        return Algebra.apply(Algebra.combine(operand3, Algebra.join(operand2, Algebra.apply(operand, matrix))), scalar);
    }

    public static Matrix o(Term operand, Term operand2, Term operand3, Scalar matrix) {
        return Algebra.apply(Algebra.combine(operand3, Algebra.join(operand, operand2)), matrix);
    }

    public static Matrix p(Term operand, Term operand2, Term operand3, Term operand4, Block block, Term operand5) {
        return MatrixOps.guard(Algebra.join(block, Algebra.apply(Algebra.combine(operand3, Algebra.join(operand, operand2)), operand4)), operand5);
    }

    public static Matrix q(Term operand, Term operand2, Term operand3, Term operand4, Term operand5) {
        return Algebra.apply(operand5, Algebra.join(operand4, Algebra.combine(operand3, Algebra.join(operand, operand2))));
    }

    public static Matrix r(Term operand, Term operand2, Term operand3, Term operand4, Term operand5, Scalar matrix) {
        return Algebra.apply(Algebra.combine(Algebra.join(Algebra.invert(Algebra.combine(operand3, Algebra.join(operand, operand2))), operand4), operand5), matrix);
    }

    public static Matrix s(Operand operand, Matrix scalar, Scalar matrix, Scalar scalar2) {
        // operand is lifted before being joined with scalar, then combined with matrix, and
        // scalar2 is applied last.
        return Algebra.apply(Algebra.combine(matrix, Algebra.join(scalar, Algebra.lift(operand))), scalar2);
    }

    public static Matrix t(Operand operand, Scalar matrix, Matrix scalar, Scalar scalar2) {
        return Algebra.apply(Algebra.join(scalar, Algebra.combine(operand, matrix)), scalar2);
    }

    public static Matrix u(Operand operand, Scalar matrix, Vector operand2, Scalar scalar, Operand operand3) {
        return Algebra.apply(operand3, Algebra.scale(Algebra.weight(Algebra.join(operand2, Algebra.apply(operand, matrix))), scalar));
    }

    public static Matrix v(Operand operand, Operand operand2, Transform operand3, Scalar matrix) {
        return Algebra.apply(Algebra.scale(operand3, Algebra.join(operand, operand2)), matrix);
    }

    public static Matrix w(Operand operand, Operand operand2, Operand operand3) {
        return Algebra.flag(Algebra.combine(operand3, Algebra.join(operand2, Algebra.lift(operand))));
    }

    public static Matrix x(Operand operand, Operand operand2, Operand operand3, Operand operand4, Operand operand5) {
        return Algebra.apply(Algebra.combine(operand4, Algebra.join(operand3, Algebra.reduce(Algebra.join(operand, operand2)))), operand5);
    }

    public static Frame y(Vector vector, Scalar matrix, Operand operand, Transform operand2, Operand operand3) {
        // The guarded result of applying matrix to vector becomes the middle argument of toFrame,
        // between operand2 and operand3.
        return MatrixOps.toFrame(operand2, MatrixOps.guard(Algebra.apply(vector, matrix), operand), operand3);
    }

    public static Transform z(Operand operand, Operand operand2, Transform operand3, Scalar matrix, Operand operand4) {
        // Unlike v, which this otherwise repeats, the applied result is joined onto operand4
        // instead of being returned directly.
        return Algebra.join(operand4, Algebra.apply(Algebra.scale(operand3, Algebra.join(operand, operand2)), matrix));
    }
}
