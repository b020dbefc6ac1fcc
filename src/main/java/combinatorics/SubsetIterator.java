/*
 * Enumerates every size-k subset of the source array in lexicographic order, keeping elements in
 * source order. Successors are found by comparing values, so the source must be strictly
 * increasing. next mutates and returns one array; hasNext tests whether any position is still
 * below its largest allowed value.
 */
package combinatorics;

import java.util.Iterator;

public final class SubsetIterator implements Iterator<int[]> {

    public final int[] source;

    public final int sourceLength, size;

    public int[] current;

    public SubsetIterator(final int k, final int[] s) {
        source = s;
        sourceLength = source.length;
        size = k;
        current = null;
    }

    @Override
    public final int[] next() {
        if (current == null) {
            current = new int[size];
            // The first subset is the first k source values; a k above the source length makes
            // arraycopy throw.
            System.arraycopy(source, 0, current, 0, size);
        } else {
            for (int position = size - 1; position >= 0; position--) {
                // A position may hold at most the source value that still leaves room for every
                // position after it.
                if (current[position] < source[sourceLength - size + position]) {
                    // That value is replaced by the next larger source value, and the tail takes
                    // the values that follow it: with source [1,2,3,4] and k 2, [1,4] becomes
                    // [2,3].
                    int index = 0;
                    while (source[index] <= current[position]) {
                        index++;
                    }
                    current[position] = source[index];
                    if (position < size - 1) {
                        index++;
                        for (position++; position < size; position++, index++) {
                            current[position] = source[index];
                        }
                    }
                    break;
                }
            }
        }
        return current;
    }

    @Override
    public final boolean hasNext() {
        if (current == null) {
            return true;
        }
        boolean hasNext = false;
        for (int i = size - 1; i >= 0; i--) {
            if (current[i] < source[sourceLength - size + i]) {
                hasNext = true;
                break;
            }
        }
        return hasNext;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove");
    }

}
