/*
 * Real polynomial whose coefficient array holds the constant term at index 0 and the coefficient
 * of x^i at index i. The constructor copies the array and trims trailing zeros. Evaluation,
 * including on wm.c values through b, uses Horner's scheme from the highest index down. equals and
 * hashCode compare the trimmed arrays, and the nested ParametricPolynomial evaluates a coefficient
 * array given per call and returns the gradient with respect to those coefficients.
 */
package math.poly;

import java.io.Serializable;
import java.util.Arrays;

public final class Polynomial implements wm.d_2, Serializable {
    public final double[] coefficients;

    public Polynomial(double[] coefficients) {
        int n = coefficients.length;
        // An empty array is rejected; any non-empty array keeps at least one entry after trimming.
        if (n == 0) {
            throw new en.c(en.b.EMPTY_POLYNOMIALS_COEFFICIENTS_ARRAY);
        }
        // trailing zero coefficients are dropped
        while (n > 1) {
            if (coefficients[n - 1] == 0.0d) {
                n--;
            } else {
                // Copies the first n entries into a new array; for {1, 2, 0, 0} the loop stops at
                // n = 2 and stores {1, 2}.
                double[] trimmed = new double[n];
                this.coefficients = trimmed;
                System.arraycopy(coefficients, 0, trimmed, 0, n);
                return;
            }
        }
        // Reached only when every entry above index 0 is zero, so n is 1: {0, 0} is stored as {0}.
        double[] trimmed = new double[n];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, 0, trimmed, 0, n);
    }

    /**
     * Horner's scheme from the highest index: for c = {1, 2, 3} and x = 2, v goes 3, then 3*2+2 =
     * 8, then 8*2+1 = 17, which equals 1 + 2*2 + 3*4.
     */
    public static double evaluate(double x, double[] c) {
        w8.a_2.e(c);
        int n = c.length;
        if (n == 0) {
            throw new en.c(en.b.EMPTY_POLYNOMIALS_COEFFICIENTS_ARRAY);
        }
        int i = n - 1;
        double v = c[i];
        for (int j = i - 1; j >= 0; j--) {
            v = (v * x) + c[j];
        }
        return v;
    }

    @Override
    public final double a(double x) {
        return evaluate(x, this.coefficients);
    }

    @Override
    public final wm.c b(wm.c pe) {
        double[] c = this.coefficients;
        w8.a_2.e(c);
        int n = c.length;
        if (n == 0) {
            throw new en.c(en.b.EMPTY_POLYNOMIALS_COEFFICIENTS_ARRAY);
        }
        int i = n - 1;
        double a0 = c[i];
        wm.c r = new wm.c(pe.a);
        r.b_4[0] = a0;
        int j = i - 1;
        while (j >= 0) {
            wm.c r2 = r.a(pe);
            double aj = c[j];
            r = new wm.c(r2.a);
            System.arraycopy(r2.b_4, 0, r.b_4, 0, r2.b_4.length);
            r.b_4[0] += aj;
            j--;
        }
        return r;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Polynomial)) {
            return false;
        }
        Polynomial other = (Polynomial) o;
        return Arrays.equals(this.coefficients, other.coefficients);
    }

    @Override
    public final int hashCode() {
        // Depends only on the array contents, like equals; since trailing zeros are trimmed, {1,
        // 0} and {1} build equal polynomials with equal hashes.
        return 31 + Arrays.hashCode(this.coefficients);
    }

    @Override
    public final String toString() {
        // Writes terms from the constant up, skipping zero coefficients. A constant ending in .0
        // loses it, so 3.0 prints as 3, and the zero polynomial prints 0. Each later term gets a
        // spaced + or - when text precedes it, or a bare - when it comes first, then zn.b.a of the
        // coefficient unless that equals 1, then x and, above power 1, ^i.
        StringBuilder sb = new StringBuilder();
        double[] c = this.coefficients;
        double c0 = c[0];
        if (c0 == 0.0d) {
            if (c.length == 1) {
                return "0";
            }
        } else {
            String str = Double.toString(c0);
            if (str.endsWith(".0")) {
                str = str.substring(0, str.length() - 2);
            }
            sb.append(str);
        }
        for (int i = 1; i < c.length; i++) {
            if (c[i] != 0.0d) {
                if (sb.length() > 0) {
                    if (c[i] < 0.0d) {
                        sb.append(" - ");
                    } else {
                        sb.append(" + ");
                    }
                } else if (c[i] < 0.0d) {
                    sb.append('-');
                }
                double alpha = zn.b.a(c[i]);
                if (alpha - 1.0d != 0.0d) {
                    String str2 = Double.toString(alpha);
                    if (str2.endsWith(".0")) {
                        str2 = str2.substring(0, str2.length() - 2);
                    }
                    sb.append(str2);
                    sb.append(' ');
                }
                sb.append('x');
                if (i > 1) {
                    sb.append('^');
                    sb.append(i);
                }
            }
        }
        return sb.toString();
    }

    public static final class ParametricPolynomial implements vm.c {
        @Override
        public final double a(double x, double... coefficients) {
            return Polynomial.evaluate(x, coefficients);
        }

        @Override
        public final double[] b(double x, double... parameters) {
            double p = 1.0d;
            double[] gradient = new double[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                gradient[i] = p;
                p *= x;
            }
            return gradient;
        }
    }
}
