/*
 * Integer square root of a BigInteger by Newton's iteration, returning the pair of integers found
 * around the root.
 */
package math.root;

import numeric.BigConstants;

import java.math.BigInteger;
import java.util.Random;

public final class SquareRoot {
    public static final int ZERO = 0;
    private static final Random RND = new Random();

    /**
     * Newton iteration for the square root of value, starting from initialGuess; returns its floor and ceiling.
     */
    public static BigInteger[] newtonSqrt(BigInteger value, BigInteger initialGuess) {
        // The first step already applies the Newton update to initialGuess, so a zero guess throws
        // ArithmeticException from divide.
        BigInteger guess = value.divide(initialGuess).add(initialGuess).shiftRight(1);
        while (true) {
            BigInteger next = value.divide(guess).add(guess).shiftRight(1);
            BigInteger delta = next.subtract(guess).abs();
            int bitDiff = delta.bitLength();
            // Stops once two consecutive guesses differ by 0 or 1, then brackets the last one
            // against value: for value 10 with guess 3, next is (10/3 + 3) >> 1 = 3, delta is 0,
            // and 9 < 10 gives {3, 4}.
            if (bitDiff > 1) {
                guess = next;
            } else {
                int cmp = next.multiply(next).compareTo(value);
                if (cmp < 0) {
                    BigInteger upper = next.add(BigConstants.ONE);
                    return new BigInteger[]{next, upper};
                } else if (cmp > 0) {
                    BigInteger lower = next.subtract(BigConstants.ONE);
                    return new BigInteger[]{lower, next};
                } else {
                    return new BigInteger[]{next, next};
                }
            }
        }
    }
}
