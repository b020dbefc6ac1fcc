package special;

/**
 * Incomplete elliptic integral of the third kind
 * Default forms given by:
 * Legendre normal form
 * Carlson symmetric form: R_J
 *
 * @param ph1_  internal angle phi_1 (radians)
 * @param n parameter n
 * @param im_   modulus (theta) (radians)
 * @return RP(phi_1,theta)
 */
public final class EllipticIntegralPi extends SpecialFunction {
    /**
     * Pi(n; phi, k) = R_F + (n/3) R_J in Carlson form, with c = 1/sin^2 phi; the function is odd
     * in phi.
     */
    public static double incompleteEllipticPi(final double n, final double ph1_, final double im_) {
        if (ph1_ < 0) {
            return -incompleteEllipticPi(n, -ph1_, im_);
        } else {
            if (ph1_ > 0) {
                final double c = 1.0 / Math.sin(ph1_), s = Math.sin(im_);
                final double x = c * c;
                final double y = x - (s * s), z = x - 1;
                final double rf = CarlsonElliptic.carlsonRF(z, y, x);
                // The fourth argument c - n carries the parameter n.
                final double rj = CarlsonElliptic.carlsonRJ(z, y, x, x - n);
                return rf + ((n / 3) * rj);
            } else {
                return 0.0;
            }
        }
    }
}
