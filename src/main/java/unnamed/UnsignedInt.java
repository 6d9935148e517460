/*
 * Wraps an int and treats its 32 bits as unsigned for ordering and printing, while equality and
 * hashing use the raw bits.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        int o = ((UnsignedInt) other).value;
        // Flipping the sign bit maps unsigned order onto signed order: -1 (unsigned 4294967295)
        // becomes Integer.MAX_VALUE, so it compares greater than 1.
        return Integer.compare(this.value ^ Integer.MIN_VALUE, o ^ Integer.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedInt) && this.value == ((UnsignedInt) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(((long) this.value) & 4294967295L);
    }
}
