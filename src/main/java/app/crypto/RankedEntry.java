/*
 * An immutable record of type, offset, rank, length and sign whose ordering, equality and hash all
 * depend on rank alone. Entries therefore sort by ascending rank, and two entries with equal rank
 * count as equal even when their other fields differ.
 */
package app.crypto;

public final class RankedEntry implements Comparable {
    public final int type;
    public final int offset;
    public final int rank;
    public final int length;
    public final byte sign;

    public RankedEntry(int type, int offset, int rank, int length, byte sign) {
        this.type = type;
        this.offset = offset;
        this.rank = rank;
        this.length = length;
        this.sign = sign;
    }

    @Override
    public final int compareTo(Object obj) {
        RankedEntry entry = (RankedEntry) obj;
        return this.rank - entry.rank;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && (obj instanceof RankedEntry) && this.rank == ((RankedEntry) obj).rank;
    }

    @Override
    public final int hashCode() {
        return this.rank;
    }
}
