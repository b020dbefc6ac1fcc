/*
 * Searches for a split of the universe's elements into ordered groups of given sizes that the
 * universe's checker rejects. Each recursion level of search fixes one group: it tries every
 * subset of the unused elements with that level's size, records it in assignments and recurses on
 * what is left. At full depth the whole assignment goes to the checker, and the first rejected
 * assignment ends the search with true.
 */
package combinatorics;

import sets.Universe;
import checks.Checker;

public final class SetPartitionSearch {

    public final Checker checker;

    public final int[] elements;

    public final int[][] assignments;

    public final GapIterator subsets;

    public SetPartitionSearch(final Universe universe, final int groups) {
        final int[] h = universe.elements;
        final int size = h.length;
        elements = h;
        assignments = new int[groups][];
        // Its gap arrays hold one size per group and sum to the element count, the shape search
        // takes as gaps.
        subsets = new GapIterator(size, groups);
        checker = universe;
    }

    public final boolean search(final int index, final int[] list, final int[] gaps) {
        final int groups = gaps.length;
        final int[][] result = assignments;
        if (index < groups) {
            final int count = gaps[index]; //subset size
            // The iterator reuses its subset array, so a row of assignments is valid only until
            // that iterator advances.
            final SubsetIterator subsets = new SubsetIterator(count, list);
            while (subsets.hasNext()) {
                final int[] subset = subsets.next();
                result[index] = subset;
                final int size = list.length;
                final int[] copy = new int[size];
                System.arraycopy(list, 0, copy, 0, size);
                // Subsets keep list order, so each match is sought after the previous one; matched
                // slots become -1, so -1 must not be an element. With list [3,5,7,9] and subset
                // [5,9], next is [3,7].
                int left = size, position = 0;
                for (int i = 0; i < subset.length; i++) {
                    for (int j = position; j < size; j++) {
                        if (subset[i] == copy[j]) {
                            copy[j] = -1;
                            left -= 1;
                            position = j + 1;
                            break;
                        }
                    }
                }
                final int[] next = new int[left];
                int n = 0;
                for (int i = 0; i < size; i++) {
                    if (copy[i] != -1) {
                        next[n] = copy[i];
                        n += 1;
                    }
                }
                if (search(index + 1, next, gaps)) {
                    return true;
                }
            }
            return false;
        }
        return !checker.check(result);
    }

}
