/*
 * A one-method contract that turns a BigInteger, several arrays, a count and a callback into a
 * Solution.
 */
package app.crypto;

import java.math.BigInteger;

import results.Solution;
import support.Callback;

public interface Solver {
    Solution solve(BigInteger n, int[] order, int[] byKey, byte[] sign, int filledSlots, Callback callback);
}
