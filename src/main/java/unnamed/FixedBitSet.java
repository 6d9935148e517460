/*
 * Stores a fixed count of bits packed 32 per int word, with bit i at position i&31 of word i/32,
 * and supports setting, testing, forward scans for set or clear bits, a check that a range is
 * empty, and in-place reversal. The scans, the range check and reverse are bounded by size, while
 * words may carry padding bits above size in its last word. equals and hashCode compare those
 * padding bits as well. Both fields are public and used by every method, so if words is replaced
 * its length must stay at least (size+31)/32.
 */
package unnamed;

import java.util.Arrays;

public final class FixedBitSet implements Cloneable {
    public int[] words;
    public int size;

    public FixedBitSet(int size) {
        this.size = size;
        // Rounds up to whole words: size 33 gives (33+31)/32 = 2 words, and size 32 gives 1.
        this.words = new int[((size + 31) / 32)];
    }

    /**
     * Leaves words null; clone fills both fields directly right after calling this.
     */
    public FixedBitSet() {
    }

    public final void set(int index) {
        int[] bits = this.words;
        int wordIndex = index / 32;
        // Only the array length bounds the index, not size, so any index below words.length*32 is
        // accepted.
        bits[wordIndex] = (1 << (index & 31)) | bits[wordIndex];
    }

    public final boolean isSet(int index) {
        if ((this.words[index / 32] & (1 << (index & 31))) != 0) {
            return true;
        }
        return false;
    }

    public final int nextSetBit(int from) {
        int limit = this.size;
        if (from >= limit) {
            return limit;
        }
        int wordIndex = from / 32;
        // Clears the bits below from in its word: from 35 selects word 1 with mask ~((1<<3)-1),
        // which drops bits 0..2, so a set bit before from is never returned.
        int word = this.words[wordIndex] & (~((1 << (from & 31)) - 1));
        while (word == 0) {
            wordIndex++;
            int[] bits = this.words;
            if (wordIndex == bits.length) {
                // No set bit remains in any word, so size is returned as the not-found value.
                return limit;
            }
            word = bits[wordIndex];
        }
        int result = Integer.numberOfTrailingZeros(word) + (wordIndex << 5);
        // A bit found in the padding above size is reported as size.
        if (result > limit) {
            return limit;
        }
        return result;
    }

    public final int nextClearBit(int from) {
        int limit = this.size;
        if (from >= limit) {
            return limit;
        }
        int wordIndex = from / 32;
        // Inverts the word so clear bits become ones, then applies the same low-bit mask as
        // nextSetBit.
        int word = (~this.words[wordIndex]) & (~((1 << (from & 31)) - 1));
        while (word == 0) {
            wordIndex++;
            int[] bits = this.words;
            if (wordIndex == bits.length) {
                return limit;
            }
            word = ~bits[wordIndex];
        }
        int result = Integer.numberOfTrailingZeros(word) + (wordIndex << 5);
        // Padding bits above size are clear, so they can be found here and are clamped: with size
        // 40 and bits 0..39 set, bit 40 of the bitset is found in word 1, and 40 is returned.
        if (result > limit) {
            return limit;
        }
        return result;
    }

    @Override
    public final Object clone() {
        // Copying the array means later set or reverse calls on either object do not affect the
        // other.
        int[] copy = (int[]) this.words.clone();
        int length = this.size;
        FixedBitSet result = new FixedBitSet();
        result.words = copy;
        result.size = length;
        return result;
    }

    public final boolean isRangeClear(int start, int end) {
        // The range is half-open [start, end), and end may equal size.
        if (end < start || start < 0 || end > this.size) {
            throw new IllegalArgumentException();
        } else if (end == start) {
            return true;
        } else {
            int last = end - 1;
            int firstWord = start / 32;
            int lastWord = last / 32;
            for (int wordIndex = firstWord; wordIndex <= lastWord; wordIndex++) {
                int lowBit = wordIndex > firstWord ? 0 : start & 31;
                // 2 << hi, minus one, gives bits 0..hi. When hi is 31, the shift overflows to 0,
                // and 0 - 1 is all ones, covering the whole word. For start 5 and end 40, word 0
                // is checked on bits 5..31, then 2<<7 - 1 = 255 covers bits 0..7 of word 1.
                int upperBound = 2 << (wordIndex >= lastWord ? last & 31 : 31);
                // mask covers the bits from lowBit up to the high bit of this word's part of the range
                if (((this.words[wordIndex] & ((~((1 << lowBit) - 1)) & (upperBound - 1))) != 0 ? (char) 1 : 0) != 0) {
                    return false;
                }
            }
            return true;
        }
    }

    public final void reverse() {
        int[] reversed = new int[this.words.length];
        int length = this.size;
        int lastWord = (length - 1) / 32;
        int wordCount = lastWord + 1;
        for (int wordIndex = 0; wordIndex < wordCount; wordIndex++) {
            // reverse the bits of each word and store the words in reverse order
            long value = this.words[wordIndex];
            long swapped1 = ((value & 0x55555555L) << 1) | ((value >> 1) & 0x55555555L);
            long swapped2 = ((swapped1 & 0x33333333L) << 2) | ((swapped1 >> 2) & 0x33333333L);
            long swapped4 = ((swapped2 & 0xf0f0f0fL) << 4) | ((swapped2 >> 4) & 0xf0f0f0fL);
            long swapped8 = ((swapped4 & 0xff00ffL) << 8) | ((swapped4 >> 8) & 0xff00ffL);
            // Word i goes to slot lastWord - i, so all wordCount*32 bits are reversed end to end.
            reversed[lastWord - wordIndex] = (int) (((swapped8 & 0xffffL) << 16) | ((swapped8 >> 16) & 0xffffL));
        }
        int capacity = wordCount << 5;
        if (length != capacity) {
            // shift out the unused padding bits that ended up at the low end
            int shift = capacity - length;
            int carry = reversed[0] >>> shift;
            for (int wordIndex = 1; wordIndex < wordCount; wordIndex++) {
                int current = reversed[wordIndex];
                reversed[wordIndex - 1] = carry | (current << (32 - shift));
                carry = current >>> shift;
            }
            // The top word keeps only what was carried down, so its upper shift bits become zero.
            reversed[lastWord] = carry;
        }
        this.words = reversed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FixedBitSet)) {
            return false;
        }
        FixedBitSet other = (FixedBitSet) obj;
        // Padding bits above size take part in the comparison, so two sets that agree on their
        // first size bits can still be unequal.
        if (this.size != other.size || !Arrays.equals(this.words, other.words)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal sets produce equal hashes.
        return (this.size * 31) + Arrays.hashCode(this.words);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(this.size);
        int length = this.size;
        for (int index = 0; index < length; index++) {
            // A space precedes every group of eight bits, including the first: size 10 with only
            // bit 0 set prints a space, X, seven dots, a space and two dots.
            if ((index & 7) == 0) {
                sb.append(' ');
            }
            sb.append(isSet(index) ? 'X' : '.');
        }
        return sb.toString();
    }
}
