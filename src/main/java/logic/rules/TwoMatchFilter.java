/*
 * Counts candidate results in a one-element array shared with the caller and answers true exactly
 * when the second candidate is seen; non-candidates leave the count unchanged.
 */
package logic.rules;

import functions.Matcher;

import numeric.Result;

public final class TwoMatchFilter implements Matcher {
    public final int[] counter;

    public TwoMatchFilter(int[] counter) {
        this.counter = counter;
    }

    @Override
    public final boolean test(Object o) {
        if (((Result)o).isCandidate()) {
            counter[0]++;
            return counter[0] == 2;
        }
        return false;
    }
}
