package special;

import numeric.NumericConstants;

/**
 * Static entry points for I_x(a,b); integer parameters use a finite sum, the others a series, with
 * the symmetry I_x(a,b) = 1 - I_{1-x}(b,a) applied where needed.
 */
public final class IncompleteBeta extends SpecialFunction {

    /**
     * Regularized incomplete beta function I_x(a,b) for x on [0,1] and a,b >= 0.
     */
    public static double regularizedIncompleteBeta(final double x, final double a, final double b)
            throws IllegalArgumentException {
        if (a < 0) {
            throw new IllegalArgumentException("a not positiv: " + a);
        }
        if (b < 0) {
            throw new IllegalArgumentException("b not positiv: " + b);
        }
        if (x < 0 || x > 1) {
            throw new IllegalArgumentException("x range wrong: " + x);
        }

        // The endpoints are returned exactly, so the series never evaluates pow(0, a) or its
        // mirror at x = 1.
        if (NumericConstants.isEqual(x, 0)) {
            return 0.0;
        } else if (NumericConstants.isEqual(x, 1)) {
            return 1.0;
        } else {
            // The casts truncate toward zero, so 3.7 gives 3; they are only used once isInteger
            // has confirmed the value.
            final int intA = (int) a;
            final int intB = (int) b;
            final double result;

            // a or b is an integer
            if (NumericConstants.isInteger(a) || NumericConstants.isInteger(b)) {
                if (NumericConstants.isInteger(a)) { // definition: I_x(n,m)=1-I_1-x(m,n)
                    // incompleteBetaInteger evaluates at 1 - x internally, so this yields I_x(a,b)
                    // for integer a through the symmetry.
                    result = 1.0 - incompleteBetaInteger(x, b, intA);
                } else { // b is an integer
                    result = incompleteBetaInteger(1.0 - x, a, intB);
                }
            } else { // a and b are not integer
                // The series is run on whichever of x and 1 - x is below 0.5, where it converges
                // fastest.
                if (x < 0.5) {
                    result = continuedFraction(x, a, b);
                } else {
                    result = 1.0 - continuedFraction(1.0 - x, b, a);
                }
            }
            return result;
        }
    }

    /**
     * Computes I_{1-x}(a,b) for an integer b by the finite sum
     * (1-x)^a sum[k=0,b-1] binom(b-1,k) (-(1-x))^k/(a+k) / B(b,a).
     */
    public static double incompleteBetaInteger(final double x, final double a, final int b) {
        // The cast truncates; it is only used when a is itself an integer.
        final int intA = (int) a;

        // optimize to utilize smaller int parameters
        if (NumericConstants.isInteger(a) && b > intA) {
            // Swapping to the smaller integer shortens the loop, for example b = 10 with a = 2
            // runs two terms instead of ten.
            return 1.0 - incompleteBetaInteger(1.0 - x, b, intA);
        } else {
            final double xPowB = Math.pow(1.0 - x, a);
            final double aPowBeta = BetaFunction.beta(b, a);
            double xPowk = 1.0;
            double sum = 0.0;
            // The loop runs b terms; for b = 0 the sum stays 0 and the result is 0.
            for (int k = 0; k < b; k++) {
                // binomial coefficient binom(b-1, k)
                final int n = b - 1;
                double binom;
                if (n >= 0 && n >= k && k >= 0) {
                    if (k != 0 && n != k) {
                        final int kMin;
                        // Using the symmetric index n - k keeps the product short, for example
                        // binom(9,7) is computed as binom(9,2) = 36.
                        if (k > n / 2) {
                            kMin = n - k;
                        } else {
                            kMin = k;
                        }
                        final double nMinusK = n - kMin;
                        binom = 1.0;
                        for (int j = 1; j <= kMin; j++) {
                            final double jd = j;
                            binom *= (nMinusK + jd) / jd;
                        }
                    } else {
                        binom = 1.0;
                    }
                } else {
                    binom = 0.0;
                }
                // Rounding removes floating error that builds up in the product, since the
                // coefficient is an integer.
                final double summand = Math.round(binom) * xPowk / (k + a);
                xPowk *= 1.0 - x;
                // Odd k gives a negative term, which carries the (-1)^k of the expansion.
                if ((k & 1) == 1) {
                    sum -= summand;
                } else {
                    sum += summand;
                }
            }
            return sum * (xPowB / aPowBeta);
        }
    }

    /**
     * Series expansion of the regularized incomplete beta function, iterated until convergence
     * with tolerance 1e-13 and at most 200 iterations.
     *
     * @param x x
     * @param a a
     * @param b b
     * @return I_x(a,b)
     */
    public static double continuedFraction(final double x, final double a, final double b) {
        // prefactor x^a (1-x)^b / (a B(a,b))
        final double pref2 = Math.pow(1.0 - x, b) * Math.pow(x, a) / (BetaFunction.beta(a, b) * a);
        // The first term uses x^0 = 1 through t_mm1, so x_m starts at x^1 for m = 0.
        double x_m = x; // x^m
        int m = 0;
        double t_m, t_mm1 = 1.0;

        do {
            t_m = t_mm1 + BetaFunction.beta(a + 1, m + 1) * x_m / BetaFunction.beta(a + b, m + 1);
            x_m *= x;
            m += 1;
            // The loop stops once consecutive partial sums agree to 1e-13 or the iteration cap of
            // 200 is reached.
            if (NumericConstants.hasConverged(t_m, t_mm1, 1e-13, m, 200)) {
                return pref2 * t_m;
            } else {
                t_mm1 = t_m;
            }
        } while (true);
    }

}
