/*
 * Collects ints in a growable array, where size is the number of slots in use, and builds an
 * IntArrayValue from a copy of only the used part.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends ArrayBuilder {
    public int[] values;
    public int size;

    @Override
    public final Object build() {
        // Copies only the first size values, so spare capacity and later writes don't reach the
        // built value.
        int[] copiedValues = Arrays.copyOf(values, size);
        return new IntArrayValue(copiedValues);
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        int[] localTags = this.values;
        if (localTags.length >= requiredCapacity) {
            return;
        }
        // Grows to double the current length, or to requiredCapacity if that is larger. With 4
        // slots, a need of 10 gives 10 slots and a need of 5 gives 8.
        int newSize = localTags.length * 2;
        int minNewSize = Math.max(newSize, requiredCapacity);
        this.values = Arrays.copyOf(localTags, minNewSize);
    }

    @Override
    public final int getSize() {
        return size;
    }
}
