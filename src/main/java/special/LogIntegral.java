/*
 * Computes li(x) for x > 1: below 500000 it sums an alternating series in powers of ln x, adds it
 * to γ + ln ln x after scaling by √x; from 500000 up it sums the asymptotic series x/ln x·Σ k!/(ln
 * x)^k.
 */
package special;

import numeric.NumericConstants;

/**
 * Logarithmic integral li(x) for x > 1.
 */
public final class LogIntegral extends SpecialFunction {
    public static double logIntegral(double x) {
        if (x <= 1.0) {
            throw new IllegalArgumentException(String.format("x=%.2f < 1", x));
        } else if (x < 500000.0) {
            final double logX = Math.log(x);
            double x_2 = Math.sqrt(x);
            // The tolerance is divided by √x because the series is multiplied by √x at the end.
            double eps = 1e-14 / x_2;
            int k = 1;
            double a_1 = 1; // powers of two
            double a_0 = 1; // factorials
            double Yx = logX; // powers of log(x)
            double b_1 = 1; // accumulated reciprocal weights
            double s0 = 0; // summation

            // At most 49 terms are added; without convergence the last partial sum is used.
            while (k < 50) {
                a_0 = k * a_0;
                final double b = (Yx * b_1) / (a_1 * a_0);
                final double next;
                // Odd k adds and even k subtracts; after an even term the weight gains 1/(k+1), so
                // k=2 adds 1/3, used by terms 3 and 4.
                if ((k & 1) == 1) {
                    next = b + s0;
                } else {
                    next = s0 - b;
                    b_1 += (1.0 / (k + 1));
                }

                if (NumericConstants.isConverged(next, s0, eps)) {
                    s0 = next;
                    break;
                }
                Yx *= logX;
                a_1 *= 2;
                k += 1;
                s0 = next;
            }
            // Euler-Mascheroni constant plus log(log(x))
            final double key = 0.5772156649015329 + Math.log(logX);
            return key + (x_2 * s0);
        } else {
            double a_i = 1;
            double x_2 = Math.log(x);
            int i = 1;
            double Yx = x_2;
            double s0 = 1.0;

            // b starts as 1 + 1/ln x, and each later pass adds i!/(ln x)^i, e.g. 2/(ln x)², then
            // 6/(ln x)³.
            do {
                final double b = s0 + a_i / Yx;
                Yx *= x_2;
                i += 1;
                a_i *= i;

                // asymptotic expansion
                if (NumericConstants.hasConverged(b, s0, 1e-5, i, 50)) {
                    // converged
                    return (x / x_2) * b;
                } else {
                    s0 = b;
                }
            } while (true);
        }
    }
}
