/*
 * Evaluates sin z through sin(x+iy) = sin x·cosh y + i·cos x·sinh y, and uses plain Math.sin for a
 * real argument.
 */
package special;

import base.ComplexValue;
import complex.ComplexNumber;

public final class ComplexSine extends SpecialFunction {
    public static ComplexNumber complexSin(final ComplexValue z) {
        final double c1 = z.re(), c2 = z.im();
        final double r, i;

        if (!z.isComplex()) { // real argument
            r = Math.sin(c1);
            i = 0.0;
        } else {
            r = Math.sin(c1) * Math.cosh(c2);
            i = Math.cos(c1) * Math.sinh(c2);
        }

        return new ComplexNumber(r, i);
    }
}
