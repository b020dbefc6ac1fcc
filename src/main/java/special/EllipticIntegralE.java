/*
 * Works on x = csc²φ − 1, y = csc²φ − sin²θ and z = csc²φ, takes R_F from CarlsonElliptic and
 * computes R_D inline by Carlson duplication, then returns R_F − sin²θ·R_D/3. Negative φ is
 * handled by odd symmetry, and φ = 0 returns 0.
 */
package special;

import numeric.Extrema;

/**
 * Incomplete elliptic integral of the second kind, computed from the Carlson forms R_F and R_D.
 */
public final class EllipticIntegralE extends SpecialFunction {
    public static double incompleteEllipticE(final double ph1, final double im_) {
        if (ph1 < 0) {
            return -incompleteEllipticE(-ph1, im_);
        } else if (ph1 > 0) {
            // c is csc φ; for φ = π/2, c2 = 1, so x = 0 and y = cos²θ.
            final double c = 1.0 / Math.sin(ph1), s = Math.sin(im_);
            final double c2 = c * c, s2 = s * s;
            final double x = c2 - 1, y = c2 - s2;
            final double rf = CarlsonElliptic.carlsonRF(x, y, c2);
            final double s2Third = s2 / 3.0;

            // Carlson's R_D(x, y, c2)
            if (c2 == 0.0) {
                throw new IllegalArgumentException(String.format("rd(%f,%f,%f) zero argument", x, y, c2));
            }
            // The mean weights z three times, (x + y + 3z)/5, and the tolerance scales the largest
            // deviation of x, y or z from it.
            final double mean = (c2 * 3.0 + (x + y)) / 5.0;
            final double tolerance = Extrema.maxAbs(x - mean, y - mean, c2 - mean)
                    * CarlsonElliptic.TOLERANCE_FACTOR;
            double zn = c2;
            double scale = 1.0;
            double xn = x;
            double yn = y;
            int iter = 0;
            double an = mean;
            double sum = 0.0;
            // Each duplication step adds 1/(√z·4^k·(z+λ)) to sum and replaces x, y, z and the mean
            // by (value+λ)/4, shrinking their spread; more than 15 steps end in the exception
            // below.
            do {
                iter++;
                final double sqrtX = Math.sqrt(xn);
                final double sqrtY = Math.sqrt(yn);
                final double sqrtZ = Math.sqrt(zn);
                final double lambda = sqrtY * sqrtZ + (sqrtX * sqrtZ + sqrtX * sqrtY);
                final double zPlusLambda = zn + lambda;
                sum = 1.0 / (sqrtZ * scale * zPlusLambda) + sum;
                scale *= 4.0;
                an = (an + lambda) / 4.0;
                xn = (xn + lambda) / 4.0;
                yn = (yn + lambda) / 4.0;
                zn = zPlusLambda / 4.0;
            } while (tolerance > Math.abs(an) * scale && iter < 16);
            if (iter >= 16) {
                throw new IllegalArgumentException(String.format("rd(%f,%f,%f) no convergence", x, y, c2));
            }
            final double scaledMean = scale * an;
            final double invSqrt = 1.0 / (Math.sqrt(an) * scaledMean);
            final double dx = (mean - x) / scaledMean;
            final double dy = (mean - y) / scaledMean;
            // dz makes dx + dy + 3·dz zero, because the mean counts the z deviation three times.
            final double dz = -(dx + dy) / 3.0;
            final double dxdy = dx * dy;
            final double e2 = dxdy - dz * 6.0 * dz;
            final double e3 = (dx * 3.0 * dy - 8.0 * dz * dz) * dz;
            final double nineE2 = 9.0 * e2;
            // The e2 and e3 polynomial corrects the truncated expansion; the sum of the step terms
            // enters three times.
            final double rd = sum * 3.0 + (dxdy * dz * dz * dz * 3.0 / 26.0 + (e2 * nineE2 / 88.0
                    + (e3 / 6.0 + (1.0 - 0.21428571428571427 * e2)) - (dxdy - dz * dz) * 3.0 * dz * dz * 3.0 / 22.0
                    - nineE2 * e3 / 52.0)) * invSqrt;
            return rf - rd * s2Third;
        } else {
            return 0.0;
        }
    }
}
