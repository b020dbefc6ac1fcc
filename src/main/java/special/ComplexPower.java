/*
 * Raises the real base a to the complex power z through the polar form a^z = exp(z·ln a), with
 * shortcuts for a zero base, an exponent of exactly one (a is returned as is) and an exponent of
 * −1 (the reciprocal).
 */
package special;

import base.ComplexValue;
import complex.ComplexNumber;

public final class ComplexPower extends SpecialFunction {
    public static ComplexNumber complexPow(final double a, final ComplexValue z) {
        ComplexNumber ans = new ComplexNumber(a, 0);
        // A zero base gives 1 for a zero exponent and 0 otherwise, so 0^0 is taken as 1.
        if (ans.isZero()) {
            if (z.isZero()) {
                ans = new ComplexNumber(1.0, 0.0);
            } else {
                ans = new ComplexNumber(0.0, 0.0);
            }
        } else if (!z.isOne()) {
            if (z.re() == -1 && z.im() == 0) {
                ans = ans.reciprocal();
            } else {
                // Half the log of |a|² is ln|a|; with angle h, the result has modulus exp(Re
                // z·ln|a| − Im z·h) and angle Im z·ln|a| + Re z·h.
                double log_r = ( Math.log( ans.absSquared() ) / 2 );
                double h = ans.arg();
                double s1c = z.re();
                double s2c = z.im();

                double anslt = Math.exp((s1c * log_r) - (s2c * h));
                double h2 = (log_r * s2c) + (h * s1c);
                ans = new ComplexNumber(Math.cos(h2) * anslt, Math.sin(h2) * anslt) ;
            }
        }
        return ans;
    }
}
