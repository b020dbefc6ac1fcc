/*
 * Enumerates every k-element combination of the indices 0..n-1 in lexicographic order, counting
 * them up front with the binomial coefficient so that hasNext is a counter test. next mutates and
 * returns one shared array, so a caller must copy any result it keeps; iterator returns this, so
 * the combinations can be walked only once.
 */
package combinatorics;

import java.util.Iterator;

public final class CombinationIterator implements Iterator<int[]>, Iterable<int[]> {

    public final int[] indices;

    public final int choose, size;

    public long remaining;

    public boolean first;

    public CombinationIterator(final int n, final int k) {
        size = n;
        choose = k;
        indices = new int[choose];
        for (int index = 0; index < choose; index++) {
            indices[index] = index;
        }
        // binomial coefficient n over k
        long n2 = size, k2 = choose;
        // C(n,k) equals C(n,n-k), so the loop runs over the smaller of the two.
        if (k2 > n2 / 2) {
            k2 = n2 - k2;
        }
        long stride = 1L;
        // Multiplying before dividing keeps each step exact: for n=4 and k=2 the stride goes
        // 4/1=4, then 12/2=6.
        for (long second = 1; second <= k2; second++) {
            stride *= (n2--);
            stride /= second;
        }
        remaining = stride;
        first = true;
    }

    @Override
    public Iterator<int[]> iterator() {
        return this;
    }

    @Override
    public boolean hasNext() {
        // False once every combination has been returned; next also signals the end by returning
        // null.
        return remaining > 0L;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int[] next() {
        if (remaining-- == 0L) {
            return null;
        }
        if (first) {
            first = false;
        } else {
            // The rightmost position still below its ceiling size-choose+index is bumped, and the
            // positions after it restart at consecutive values: with n=4, [0,3] becomes [1,2].
            int index = choose - 1;
            while (indices[index] == size - choose + index) {
                index--;
            }
            indices[index]++;
            while (++index < choose) {
                indices[index] = indices[index - 1] + 1;
            }
        }
        return indices;
    }

}
