package special;

import numeric.NumericConstants;

/**
 * Repeated tangent transformation of the angle f while the cosine of x is driven towards one;
 * the resulting angle is scaled by the product of the transformation factors.
 */
public final class ArctanTransform extends SpecialFunction {

    /**
     * The loop stops once the cosine is within 10 epsilon of 1, since the factor would no longer
     * change.
     */
    public static final double tolerance = 1.0 - 10.0 * NumericConstants.EPSILON;

    public static double arctanTransform(double f, final double x) {
        if (f < 0) {
            // The transform is odd in f, so only f >= 0 is handled directly.
            return -arctanTransform(-f, x);
        } else {
            double r = Math.cos(x);
            double ratio = Math.tan(f);
            double d = 1;

            while (r < tolerance) {
                final double rPlusOne = r + 1;
                // d collects the product of the (1 + r) factors, and the final angle is divided by
                // it.
                d *= rPlusOne;
                ratio = rPlusOne * ratio / (1 - r * ratio * ratio);
                r = Math.sqrt(r) * 2 / rPlusOne;

                final double atratio = Math.atan(ratio);
                // atan returns values in (-pi/2, pi/2), so the result is moved back by whole
                // multiples of pi to follow f.
                if (atratio <= f) {
                    // move to the arctangent branch nearest to f
                    f = (int) (f / (Math.PI / 2) + 0.5) * Math.PI + atratio;
                } else {
                    f = atratio;
                }
            }
            return f / d;
        }
    }

}
