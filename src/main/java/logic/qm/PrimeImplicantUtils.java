/*
 * Merges and selects Term groups keyed by onesCount. combineLevels pairs each term of group k with
 * each term of group k+1 and merges pairs that differ in one position into a new term, marking
 * both inputs combined. collectPrimes then gathers the terms left unmarked, so it must run after
 * combineLevels has processed that level. filterSelectable narrows a set of implicants by a
 * Selector.
 */
package logic.qm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;

import bits.Selector;

import bits.Tristate;

import terms.Implicant;

public final class PrimeImplicantUtils {
    public static TreeMap combineLevels(TreeMap<Integer, LinkedHashSet<Term>> termClasses) {
        TreeMap<Integer, LinkedHashSet<Term>> merged = new TreeMap<>();

        // lastKey throws NoSuchElementException on an empty map. The bound stops at lastKey - 1 so
        // bitPlace + 1 never exceeds the highest key, and a missing neighbouring group skips that
        // step.
        for (int bitPlace = 0; bitPlace < termClasses.lastKey(); bitPlace++) {
            var upper = termClasses.get(bitPlace);
            var lower = termClasses.get(bitPlace + 1);
            if (upper == null || lower == null) continue;

            for (var r1 : upper) {
                for (var r2 : lower) {
                    var r1Bits = r1.bits;
                    var r2Bits = r2.bits;
                    if (r1Bits.length != r2Bits.length) continue;
                    // Terms are compared only when their UNDEF positions coincide, so a merge
                    // never pairs an undefined place with a defined one.
                    if (r1.undefMask != r2.undefMask) {
                        continue;
                    }
                    // p ends as the sole differing index, or -1 when the bits are identical or
                    // differ in two or more places. For example, [FALSE,TRUE,TRUE] against
                    // [TRUE,TRUE,TRUE] gives p = 0 and merged bits [UNDEF,TRUE,TRUE], filed under
                    // onesCount 3 because UNDEF counts as non-FALSE.
                    int p = -1;
                    for (int i = 0; i < r1Bits.length; i++) {
                        if (r1Bits[i] == r2Bits[i]) {
                            continue;
                        }
                        if (p != -1) {
                            p = -1;
                            break;
                        }
                        p = i;
                    }
                    Term groupedByPlaceNTerm = null;
                    if (p != -1) {
                        // terms differing in exactly one place merge into one with that place undefined
                        var groupedBits = Arrays.copyOf(r1Bits, r1Bits.length);
                        groupedBits[p] = Tristate.UNDEF;
                        var groupedMinterms = new ArrayList<>(r1.minterms);
                        groupedMinterms.addAll(r2.minterms);
                        groupedByPlaceNTerm = new Term(groupedBits, groupedMinterms);
                    }
                    if (groupedByPlaceNTerm != null) {
                        r1.combined = true;
                        r2.combined = true;
                        // Merged terms are grouped by their own onesCount. Because Term equality
                        // looks only at bits, the LinkedHashSet keeps the first of two merges with
                        // the same bits.
                        var mergedImplicants = merged.get(groupedByPlaceNTerm.onesCount);
                        if (mergedImplicants == null) {
                            mergedImplicants = new LinkedHashSet<>();
                            merged.put(groupedByPlaceNTerm.onesCount, mergedImplicants);
                        }
                        mergedImplicants.add(groupedByPlaceNTerm);
                    }
                }
            }
        }
        return merged;
    }

    /**
     * Keeps the implicants the selector accepts, in the set's iteration order; an empty set gives
     * an empty list.
     */
    public static ArrayList<Implicant> filterSelectable(Selector selector, Set<Implicant> s) {
        ArrayList<Implicant> result = new ArrayList<>();
        for (Implicant implicant : s) {
            if (selector.accepts(implicant)) {
                result.add(implicant);
            }
        }
        return result;
    }

    /**
     * Walks the groups in ascending key order and keeps each term not flagged combined, in
     * insertion order.
     */
    public static LinkedHashSet collectPrimes(TreeMap<Integer, LinkedHashSet<Term>> implicantGroups) {
        var primes = new LinkedHashSet<Term>();
        for (var entry : implicantGroups.entrySet()) {
            for (var term : entry.getValue()) {
                if (!term.combined) {
                    primes.add(term);
                }
            }
        }
        return primes;
    }
}
