/*
 * Enumerates the compositions of n into k parts, every ordered sum of k integers each at least one
 * that totals n. It walks the (k-1)-element subsets of the n-1 cut points in lexicographic order
 * and turns each subset into part sizes. The cut array is reused between calls, while each
 * returned gap array is new.
 */
package combinatorics;

import java.util.Iterator;

public final class GapIterator implements Iterator<int[]> {

    public final int n, k;

    public long remaining;

    public int[] previous;

    public GapIterator(final int n, final int k) {
        // After shifting, n holds the number of cut points and k the number of cuts, so the check
        // rejects an original k below 1 or above n.
        this.n = n - 1; //normalize
        this.k = k - 1; //normalize
        if (this.k < 0 || this.k > this.n) {
            throw new IllegalArgumentException(0 + " <= k <= " + this.n + "!");
        }
        // binomial coefficient n over k
        long count = 1L;
        // count ends as C(n-1,k-1); each product is divisible by the new i, so the division is
        // exact.
        int i = 0;
        while (i < this.k) {
            final long product = count * (this.n - i);
            i++;
            count = product / i;
        }
        remaining = count;
    }

    @Override
    public final boolean hasNext() {
        return remaining > 0L;
    }

    public final void rejectRemove() {
        throw new UnsupportedOperationException("remove() operation not supported!");
    }

    @Override
    public final void remove() {
        rejectRemove();
        /*
         * unreachable
         */
        assert false;
    }

    @Override
    public final int[] next() {
        if (previous == null) {
            final int[] current = new int[k];
            for (int index = k; --index >= 0;) {
                current[index] = index;
            }
            previous = current;
        } else {
            int index = k - 1;
            while (previous[index] == n - k + index) {
                index -= 1;
            }
            previous[index] += 1;
            final int offset = previous[index] - index;
            index += 1;
            for (; index < k; index++) {
                previous[index] = offset + index;
            }
        }
        remaining -= 1L;
        // Parts are distances between cuts. For n=4 and k=2 the cuts [0], [1], [2] give [1,3],
        // [2,2], [3,1], each summing to n.
        final int[] gaps = new int[k + 1];
        for (int index = 0; index < gaps.length; index++) {
            // With one part there are no cuts: the part is all of n+1.
            if (k == 0) {
                gaps[index] = n + 1;
            } else if (index == 0) {
                gaps[index] = 1 + previous[index] - 0;
            } else if (index == k) {
                gaps[index] = n - previous[index - 1];
            } else {
                gaps[index] = previous[index] - previous[index - 1];
            }
        }
        return gaps;
    }

}
