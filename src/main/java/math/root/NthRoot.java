package math.root;

import numeric.BigConstants;
import util.AppUtils;

import java.math.BigInteger;
import java.util.Random;

public final class NthRoot {
    private static final Random RND = new Random();

    /**
     * Returns the floor and the ceiling of the n-th root of x; both are the same value when the root is exact.
     */
    public static BigInteger[] nthRoot(int n, BigInteger x) {
        // n must be positive, because n = 0 fails on this division. Roots wider than about two
        // bits start from a double estimate refined by Newton steps.
        if (x.bitLength() / n > 2) {
            BigInteger estimate;
            int bitLength = x.bitLength();
            if (bitLength >= 1024) {
                // bring x into double range and scale the root back up afterwards
                int shift = bitLength - 1022;
                int inc = shift / n;
                double d = n;
                double tempRoot = Math.pow(x.shiftRight(shift).doubleValue(), 1.0d / d);
                estimate = AppUtils.fromDoubleShifted(Math.pow(2.0d, shift / d - inc) * tempRoot, inc);
            } else {
                estimate = AppUtils.fromDouble(Math.pow(x.doubleValue(), 1.0d / n));
            }
            int cmp = estimate.pow(n).compareTo(x);
            if (cmp == 0) {
                return new BigInteger[]{estimate, estimate};
            }
            if (cmp < 0) {
                BigInteger next = estimate.add(BigConstants.ONE);
                if (next.pow(n).compareTo(x) > 0) {
                    return new BigInteger[]{estimate, next};
                }
            } else {
                BigInteger previous = estimate.subtract(BigConstants.ONE);
                if (previous.pow(n).compareTo(x) < 0) {
                    return new BigInteger[]{previous, estimate};
                }
            }
            int degree = n - 1;
            BigInteger bigN = BigInteger.valueOf(n);
            try {
                BigInteger delta;
                do {
                    // This is an integer Newton step for e^n = x, and the loop stops once the step
                    // is -1, 0 or 1.
                    delta = x.divide(estimate.pow(degree)).subtract(estimate).divide(bigN);
                    estimate = delta.add(estimate);
                } while (delta.abs().bitLength() > 1);
            } catch (ArithmeticException e) {
                // a division by zero ends the iteration with the last estimate
            }
            int cmp2 = estimate.pow(n).compareTo(x);
            if (cmp2 == 0) {
                return new BigInteger[]{estimate, estimate};
            }
            if (cmp2 < 0) {
                BigInteger next = estimate.add(BigConstants.ONE);
                if (next.pow(n).compareTo(x) > 0) {
                    return new BigInteger[]{estimate, next};
                }
                return new BigInteger[]{next, next};
            }
            BigInteger previous = estimate.subtract(BigConstants.ONE);
            if (previous.pow(n).compareTo(x) < 0) {
                return new BigInteger[]{previous, estimate};
            }
            return new BigInteger[]{previous, previous};
        }
        // zero is its own exact root; the bits below are only ever set
        if (x.signum() == 0) {
            return new BigInteger[]{x, x};
        }
        // small roots are built bit by bit from the top
        BigInteger low = BigConstants.ZERO;
        // The root of an L-bit x stays below 2^(L/n + 1), so its top bit is at most L/n. For n = 2
        // and x = 10, bits 1 and 0 are kept, giving {3, 4}.
        for (int bit = x.bitLength() / n; bit >= 0; bit--) {
            BigInteger candidate = low.setBit(bit);
            int cmp3 = x.compareTo(candidate.pow(n));
            if (cmp3 >= 0) {
                if (cmp3 == 0) {
                    return new BigInteger[]{candidate, candidate};
                }
                low = candidate;
            }
        }
        return new BigInteger[]{low, low.add(BigConstants.ONE)};
    }
}
