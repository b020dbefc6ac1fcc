/*
 * Holds one row of tristate bits with the minterms it covers, plus two values derived once in the
 * constructor. onesCount is the number of non-FALSE places, and undefMask is a bitmask of the
 * UNDEF places. Equality and hashing use the bits alone, so minterms and the combined flag never
 * affect set membership.
 */
package logic.qm;

import app.events.EventNames;

import java.util.Arrays;
import java.util.List;

import bits.Tristate;

import terms.Minterm;

public final class Term {
    public final int onesCount;
    public final Tristate[] bits;
    public final List<Minterm> minterms;
    /**
     * Set by PrimeImplicantUtils.combineLevels when this term takes part in a merge.
     */
    public boolean combined;
    public final long undefMask;

    public Term(Tristate[] bits, List<Minterm> minterms) {
        this.bits = bits;
        this.minterms = minterms;
        long pow = 0;
        int onesCount = 0;
        for (Tristate bit : bits) {
            if (bit != Tristate.FALSE) {
                onesCount++;
            }
        }
        this.onesCount = onesCount;
        // Index 0 is the most significant place: [UNDEF,TRUE,UNDEF] gives 4 + 1 = 5.
        for (int j = this.bits.length - 1; j >= 0; j--) {
            if (this.bits[j] == Tristate.UNDEF) {
                pow = (long) (Math.pow(2, this.bits.length - 1 - j) + pow);
            }
        }
        undefMask = pow;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Term.class != o.getClass()) return false;
        Term term = (Term) o;
        return Arrays.equals(bits, term.bits);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bits);
    }

    @Override
    public String toString() {
        return EventNames.finish(new StringBuilder("Term{bits=").append(Arrays.toString(bits)).append(", minterms=").append(minterms)
                .append(", termClass="), onesCount, '}');
    }
}
