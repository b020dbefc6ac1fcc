/*
 * Computes 1F1(a; b; z) by choosing among closed forms, a Kummer reflection, whole-step
 * recurrences and power series. The method calls itself to get the starting values each recurrence
 * needs. It rejects a non-positive whole b first, returns at once for a = 0 and a = b, and
 * reflects to (b − a, b, −z) when |b − a| < |a|. Large parameters whose gap is not whole go
 * through recurrences that shift a, b or both from a fractional base pair, logging through
 * MathLogHolder.logger on paths marked unstable. Everything else sums a series until successive
 * partial sums pass NumericConstants.hasConverged.
 */
package special;

import base.MathLogHolder;
import numeric.NumericConstants;
import java.util.logging.Level;
import java.util.logging.Logger;
import text.Notation;
import util.StringUtil;

/**
 * Confluent hypergeometric function 1F1(a; b; z).
 */
public final class Hypergeometric1F1 extends SpecialFunction {
    /**
     * Built once at class load from Notation.subscript(1) on both sides of an F; it names the
     * function in warnings and in the bad-parameter message.
     */
    public final static String FUNCTION_NAME = String.format("%sF%s", Notation.subscript(1), Notation.subscript(1));
    /**
     * A format string whose %.0f slot takes b; it is filled in where a bad b is rejected.
     */
    public final static String BAD_PARAM_MESSAGE = StringUtil.concat("b=%.0f none positiv integer for ", FUNCTION_NAME);

    /*
     * Uses a power series for moderate parameters and recurrence relations in a and b for large ones.
     */
    public static double hypergeometric1F1(double a, double b, double z) {
        // A non-positive whole b makes some factor b + k zero, and the series below divide by
        // those factors.
        if (b <= 0 && NumericConstants.isInteger(b)) { // then we throw a said exception
            final String BAD_PARAM_MESSAGE = String.format(Hypergeometric1F1.BAD_PARAM_MESSAGE, b);
            throw new IllegalArgumentException(BAD_PARAM_MESSAGE);
        } else {
            // The series starts at 1 and every later term carries the factor a, so a = 0 gives
            // exactly 1.
            if (a == 0) {
                return 1;
            } else {
                // With a = b, every ratio (a + k)/(b + k) is 1, so the series is that of e^z.
                if (a == b) {
                    return Math.exp(z);
                } else {
                    final double abs_a = Math.abs(a), abs_b = Math.abs(b);
                    final double abst;
                    // Example: a = 5, b = 6 gives |b − a| = 1 < 5, so the result is e^z·1F1(1; 6;
                    // −z). In that call |6 − 1| = 5 is not below 1, so the reflection never
                    // applies twice in a row.
                    if ((abst = Math.abs(b - a)) < abs_a) {
                        // Kummer transformation
                        return Math.exp(z) * hypergeometric1F1(b - a, b, -z);
                    } else {
                        // && binds tighter than ||, so this needs a gap that is not whole,
                        // together with either |a| > 25 or b < −28.
                        if (!NumericConstants.isInteger(abst) && (abs_a > 25 || abs_b - 3 > 25 && b < 0)) {
                            // i and j split off whole shifts, leaving aPart in [0, 1) and bPart in
                            // [2, 3). Example: a = −30.4, b = −70.7 give i = −31, j = −73, aPart =
                            // 0.6, bPart = 2.3 and n = 31.
                            final int i = (int) Math.floor(a);
                            final int j = (int) Math.floor(b) - 2;
                            int n = Math.min(Math.abs(i), Math.abs(j));
                            double aPart = a - i;
                            double bPart = b - j;

                            final Logger logger = MathLogHolder.logger;
                            double anslt = -1.0;

                            // When both shifts exceed 25, a and b move together by n whole steps.
                            // Otherwise only the parameter with the longer shift moves, and a
                            // both-below-25 case is rejected.
                            if (n > 25) {
                                // sign is true when a and b have opposite signs; then n1 = −n
                                // shifts them in opposite directions.
                                final boolean sign = a * b < 0;
                                int n1;
                                if (sign) {
                                    n1 = -n;
                                } else {
                                    n1 = n;
                                }
                                // With a = −30.4, b = −70.7, n and n1 both become −31, so aRest =
                                // 0.6 and bRest = −39.7.
                                if (a < 0) {
                                    n = -n;
                                    n1 = -n1;
                                }
                                // shift keeps n's sign; the gamma-scaled branch divides by a gamma
                                // value built from it at the end.
                                final double shift = n;
                                double aRest = a - shift;
                                double bRest = b - n1;

                                if (sign) {
                                    double fm = hypergeometric1F1(aRest, bRest, z);
                                    // n > 0 here only when a > 0 and b < 0. When a < 0 and b > 0,
                                    // n is negative, and the logged branch runs n1 passes.
                                    if (n > 0) {
                                        final double aRestMinusOne = aRest - 1.0;
                                        // This second starting value is one lower in a and one
                                        // higher in b. The loop then mixes ff and fm with
                                        // coefficients in k, while aRest and bRest stay fixed.
                                        double ff = hypergeometric1F1(aRestMinusOne, bRest + 1.0, z);
                                        int iter = 1;
                                        while (iter <= n) {
                                            final double k = iter;
                                            final double kMinusB = k - bRest;
                                            final double aPlusK = aRest + k;
                                            final double aPlusKPlusZ = aPlusK + z;
                                            final double twoK = k * 2.0;
                                            final double threeZ = z * 3.0;
                                            final double zSquared = z * z;
                                            anslt = -((twoK - 1.0 + aRest - bRest) * ((twoK + aRest - bRest) * -z)
                                                    * aPlusKPlusZ * ff + ((aRest * bRest - aRest
                                                    - bRest + 1.0) * aRest + (aRest * 3.0 * z * aRestMinusOne
                                                    + (aRest * 4.0 - bRest - 1.0) * zSquared) + (zSquared
                                                    * z + (aRest * 6.0 * z
                                                    + (z * 5.0 * z + (aRest * 2.0 * bRest - aRest * aRest + 1.0
                                                    - aRest - bRest)) - threeZ) * k
                                                    + ((-2.0 * aRest + threeZ + bRest) * k * k + -k * k * k)))
                                                    * kMinusB * fm)
                                                    / ((aPlusKPlusZ - 1.0) * ((kMinusB + 1.0) * kMinusB * aPlusK));
                                            iter++;
                                            // The window slides: the older value drops out and the
                                            // new one becomes fm for the next pass.
                                            ff = fm;
                                            fm = anslt;
                                        }
                                    } else {
                                        final String string = String.format(
                                                "%s(%.2f,%.2f;%g) unstable (-+) recursion n=%d",
                                                FUNCTION_NAME, aRest, bRest, z, n);
                                        logger.log(Level.WARNING, string);
                                        // Here the second starting value is one higher in a and
                                        // one lower in b, and the loop runs n1 times, which is
                                        // positive on this path.
                                        double ff = hypergeometric1F1(aRest + 1.0, bRest - 1.0, z);
                                        int iter = 1;
                                        while (iter <= n1) {
                                            final double k = iter;
                                            final double twoKPlusB = k * 2.0 + bRest;
                                            final double aPlusZ = aRest + z;
                                            final double bPlusK = bRest + k;
                                            final double threeZPlusB = z * 3.0 + bRest;
                                            final double twoA = aRest * 2.0;
                                            final double zSquared = z * z;
                                            anslt = -((aPlusZ - 1.0 - k) * ((-aRest + k) * ((bPlusK - 1.0) * bPlusK))
                                                    * ff + ((aRest * bRest - aRest
                                                    - bRest + 1.0) * aRest
                                                    + ((aRest - 1.0) * (aRest * 3.0 * z) + (aRest * 4.0 - bRest - 1.0)
                                                    * zSquared) + (zSquared * z
                                                    + (aRest * aRest + (threeZPlusB - aRest * 6.0 * bRest)
                                                    - z * 5.0 * z + aRest - twoA * bRest - 1.0)
                                                    * k + ((threeZPlusB - twoA) * k * k + k * k * k))) * bPlusK * fm)
                                                    / ((aPlusZ - k) * ((twoKPlusB - aRest)
                                                    * ((twoKPlusB + 1.0 - aRest) * z)));
                                            iter++;
                                            ff = fm;
                                            fm = anslt;
                                        }
                                    }
                                } else {
                                    // Same signs: for a > 0, after one warning, the loop climbs a
                                    // and b together by one per pass, n passes, from (a − n, b −
                                    // n) back to (a, b).
                                    double fm = hypergeometric1F1(aRest, bRest, z);
                                    if (n > 0) {
                                        final String string = String.format(
                                                "%s(%.2f,%.2f;%g) unstable (++) recursion n=%d",
                                                FUNCTION_NAME, aRest, bRest, z, n);
                                        logger.log(Level.WARNING, string);

                                        double ff = hypergeometric1F1(aRest - 1.0, bRest - 1.0, z);

                                        int iter = 1;
                                        while (iter <= n) {
                                            final double bMinusOne = bRest - 1.0;
                                            // Each pass combines the values at (aRest − 1, bRest −
                                            // 1) and (aRest, bRest) into the pair one step up,
                                            // dividing by z·aRest.
                                            anslt = (bMinusOne * ff + (z - bMinusOne) * fm) * bRest / (z * aRest);
                                            bRest += 1.0;
                                            aRest += 1.0;
                                            iter++;
                                            ff = fm;
                                            fm = anslt;
                                        }
                                    } else {
                                        // propagating down with gamma-scaled values
                                        double ff = hypergeometric1F1(aRest + 1.0, bRest + 1.0, z);
                                        final double oneMinusB = 1.0 - bRest;
                                        // The values are scaled by Gamma(1-b) so the downward
                                        // recurrence stays finite near non-positive b; the
                                        // neighbour at b+1 takes Gamma(1-(b+1)) = Gamma(-b).
                                        double g0 = Gamma.gamma(oneMinusB) * fm;
                                        double g1 = Gamma.gamma(oneMinusB - 1.0) * ff;
                                        int iter2 = -1;
                                        // s0 is bRest − z − 1 for the current pair; it drops by
                                        // one per pass as aRest does.
                                        double s0 = bRest - z - 1.0;

                                        // iter2 runs from −1 down to n, so there are |n| passes.
                                        // In the example, 31 passes take aRest from 0.6 to −30.4,
                                        // the caller's a.
                                        while (iter2 >= n) {
                                            anslt = z * aRest * g1 + -s0 * g0;
                                            s0 -= 1.0;
                                            aRest -= 1.0;
                                            iter2--;
                                            g1 = g0;
                                            g0 = anslt;
                                        }
                                        // Dividing by Gamma(1 − bRest − shift) removes the
                                        // scaling. With bRest = −39.7 and shift = −31 this is
                                        // Gamma(71.7), which is Gamma(1 − b) for the caller's b =
                                        // −70.7.
                                        anslt /= Gamma.gamma(oneMinusB - shift);
                                    }
                                }
                            } else if (Math.abs(j) < 25 && Math.abs(i) < 25) {
                                System.err.printf("unhandled a=%f b=%f min=%d %n", a, b, n);
                                throw new IllegalStateException(String.format("a=%f b=%f", a, b));
                            } else if (Math.abs(j) > Math.abs(i)) {
                                // recurrence in b
                                double fm = hypergeometric1F1(a, bPart, z);

                                // Only b moves here, from bPart by |j| whole steps, while a stays
                                // as given. The upward direction, j > 0, is logged as unstable.
                                if (j > 0) {
                                    final String string = String.format(
                                            "%s(%.2f,%.2f;%g) unstable (0+) recursion n=%d",
                                            FUNCTION_NAME, a, bPart, z, j);
                                    logger.log(Level.WARNING, string);
                                    double ff = hypergeometric1F1(a, bPart - 1.0, z);

                                    int iter = 1;
                                    while (iter <= j) {
                                        final double bMinusOne = bPart - 1.0;
                                        // Each pass turns the values at bPart − 1 and bPart into
                                        // the one at bPart + 1. Since bPart starts at b − j, after
                                        // j passes it reaches the caller's b.
                                        anslt = ((bMinusOne + z) * fm - bMinusOne * ff) * bPart / ((bPart - a) * z);
                                        bPart += 1.0;
                                        iter++;
                                        ff = fm;
                                        fm = anslt;
                                    }
                                } else {
                                    double ff = hypergeometric1F1(a, bPart + 1.0, z);

                                    int iter = 1;
                                    // Downward: bPart starts at b + |j| and falls by one per pass,
                                    // so after |j| passes it equals b.
                                    while (iter <= -j) {
                                        final double factor = (bPart - a) * z / bPart;
                                        bPart -= 1.0;
                                        anslt = ((z + bPart) * fm - factor * ff) / bPart;
                                        iter++;
                                        ff = fm;
                                        fm = anslt;
                                    }
                                }
                            } else {
                                // recurrence in a
                                double r1 = aPart * 2.0 - b + z;
                                // r1, set just above to 2·aPart − b + z, moves by 2 whenever aPart
                                // moves by 1, so it always matches the current aPart.
                                double fm = hypergeometric1F1(aPart, b, z);
                                if (i > 0) {
                                    double ff = hypergeometric1F1(aPart - 1.0, b, z);
                                    int iter = 1;
                                    // A whole a leaves a remainder of 0, which a step divides by,
                                    // so the steps start one higher, from F(0) and F(1).
                                    if (aPart == 0.0) {
                                        ff = fm;
                                        aPart = 1.0;
                                        r1 += 2.0;
                                        fm = hypergeometric1F1(aPart, b, z);
                                        iter = 2;
                                    }
                                    while (iter <= i) {
                                        // Example: a = 27.5, b = −10.3 give i = 27, j = −13 and n
                                        // = 13, so only a moves. Starting from aPart = 0.5, 27
                                        // passes lift it to 27.5, each pass using the values at
                                        // aPart − 1 and aPart.
                                        anslt = ((b - aPart) * ff + r1 * fm) / aPart;
                                        aPart += 1.0;
                                        r1 += 2.0;
                                        iter++;
                                        ff = fm;
                                        fm = anslt;
                                    }
                                } else {
                                    if (z > 0.0) {
                                        final String string = String.format(
                                                "%s(%.2f,%.2f;%g) unstable (-0) recursion n=%d",
                                                FUNCTION_NAME, aPart, b, z, i);
                                        logger.log(Level.WARNING, string);
                                    }
                                    double ff = hypergeometric1F1(aPart + 1.0, b, z);
                                    int iter = 0;
                                    // Each pass gives the value one below aPart from those at
                                    // aPart and aPart + 1. Example: a = −30.4, b = 5.2 give i =
                                    // −31 and aPart = 0.6, and 31 passes bring it down to −30.4.
                                    while (iter < -i) {
                                        anslt = -(r1 * fm - ff * aPart) / (b - aPart);
                                        aPart -= 1.0;
                                        r1 -= 2.0;
                                        iter++;
                                        ff = fm;
                                        fm = anslt;
                                    }
                                }
                            }

                            // anslt is the last value the chosen recurrence produced.
                            return anslt;
                        } else {
                            // Both loops below return only when hasConverged accepts both the
                            // newest and the previous change of the partial sum at this tolerance.
                            // They have no other exit.
                            final double imprectol = 5e-14;

                            // For b < 1 the sum is kept as one fraction numerator / v2, with v2 =
                            // b(b+1)…(b+k)·(k+1)!. After the first pass f1 = 1 + a·z/b. For
                            // example, a = 1, b = 0.5, z = 2 gives (0.5 + 2)/0.5 = 5.
                            if (b < 1) {
                                double numerator = 0.0;
                                double fn = Double.MAX_VALUE; // previous partial value
                                double fPrev = 0.0; // partial value before fn
                                int iteration = 0;
                                double recurrr = 1.0; // current term
                                double v2 = 1.0; // common denominator

                                while (true) {
                                    final double k = iteration;
                                    // nextTerm is recurrr times (a + k)·z. After k passes recurrr
                                    // is a(a+1)…(a+k−1)·z^k, the numerator of the next term.
                                    final double nextTerm = (a + k) * recurrr * z;
                                    final double dliter = b + k;
                                    iteration++;
                                    final double fIteration = iteration;
                                    // Moving the old numerator over the grown denominator
                                    // multiplies it by the same (b + k)(k + 1) as v2.
                                    numerator = (numerator + recurrr) * dliter * fIteration;
                                    v2 = v2 * dliter * fIteration;

                                    final double f1 = (numerator + nextTerm) / v2;

                                    if (NumericConstants.hasConverged(f1, fn, imprectol, iteration, 200)
                                            && NumericConstants.hasConverged(fn, fPrev, imprectol, iteration, 200)) {
                                        return f1;
                                    }

                                    fPrev = fn;
                                    recurrr = nextTerm;
                                    fn = f1;
                                }
                            }

                            // Taylor series with term ratio a/b * z/n
                            double h = 0.0;
                            int iteration = 0;
                            double l = 1.0, mu = 1.0;

                            while (true) {
                                final double aNext = a + 1.0;
                                final double bNext = b + 1.0;
                                iteration++;
                                // Since a and b rise by one after each pass, term n is term n − 1
                                // times (a+n−1)/(b+n−1)·z/n. For a = 1, b = 2, z = 1 the terms are
                                // 0.5 then 1/6, so mu goes 1, 1.5, 1.667.
                                l = a / b * z / iteration * l;
                                final double mu_1 = mu + l;
                                if (NumericConstants.hasConverged(mu_1, mu, imprectol, iteration, 200)
                                        && NumericConstants.hasConverged(mu, h, imprectol, iteration, 200)) {
                                    return mu_1;
                                }
                                // The parameters a and b become the running a + n and b + n; their
                                // entry values are gone after the first pass.
                                a = aNext;
                                b = bNext;
                                // h keeps the sum before mu, so the next check can also test the
                                // previous change.
                                h = mu;
                                mu = mu_1;
                            }
                        }
                    }
                }
            }
        }
    }

}
