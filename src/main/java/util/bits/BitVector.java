/*
 * Fixed-length bit set packed into 32-bit ints, with bit i stored at words[i / 32], bit position i
 * % 32. It supports deep cloning, value equality and a binary string form.
 */
package util.bits;

import java.io.Serializable;
import java.util.Arrays;

public final class BitVector implements Cloneable, Serializable {
    public int[] words;
    public final int length;

    public BitVector(int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Length must be non-negative.");
        }
        this.length = length;
        // This rounds up to whole words: length 33 gives (33 + 31) / 32 = 2, and length 0 gives an
        // empty array.
        this.words = new int[(length + 32 - 1) / 32];
    }

    public final void checkIndex(int index) {
        int length = this.length;
        if (index >= length || index < 0) {
            throw new IndexOutOfBoundsException("Invalid index: " + index + " (length: " + length + ")");
        }
    }

    @Override
    public final Object clone() {
        try {
            BitVector bitVector = (BitVector) super.clone();
            // The array is copied so that the clone's bits change independently of the original's.
            bitVector.words = (int[]) this.words.clone();
            return bitVector;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BitVector.class != obj.getClass()) {
            return false;
        }
        BitVector bitVector = (BitVector) obj;
        // Two vectors are equal only when class, length and word contents all match.
        return this.length == bitVector.length && Arrays.equals(this.words, bitVector.words);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.words) + (this.length * 31);
    }

    // Highest index first.
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int index = this.length;
        while (--index >= 0) {
            checkIndex(index);
            // For length 3 with only bit 0 set, this yields "001".
            sb.append(((1 << (index % 32)) & this.words[index / 32]) != 0 ? '1' : '0');
        }
        return sb.toString();
    }
}
