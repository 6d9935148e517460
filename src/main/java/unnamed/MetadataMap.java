/*
 * Stores metadata as key/value pairs packed into one array, with the key at slot 2i, the value at
 * slot 2i+1, and size counting pairs. putEntry replaces the value when a non-repeatable key is
 * already present and appends otherwise, so a repeatable key can appear several times. get and
 * indexOfKey find the first match by a linear scan.
 */
package unnamed;

import java.util.Arrays;

public final class MetadataMap extends MetadataBase {
    /**
     * Starts with room for four pairs.
     */
    public Object[] entries = new Object[8];
    public int size;

    public MetadataMap() {
        super(0);
    }

    @Override
    public final int entryCount() {
        return size;
    }

    @Override
    public final MetadataKey keyAt(int index) {
        if (index >= size) throw new IndexOutOfBoundsException();
        return (MetadataKey) entries[index + index];
    }

    @Override
    public final Object valueAt(int index) {
        if (index >= size) throw new IndexOutOfBoundsException();
        return entries[index + index + 1];
    }

    @Override
    public final Object get(MetadataKey key) {
        int index = indexOfKey(key);
        if (index != -1) {
            Object result = entries[index + index + 1];
            // The stored value is cast through the key's valueType, so a value of another type
            // throws ClassCastException.
            return key.valueType.cast(result);
        } else {
            return null;
        }
    }

    public final void putEntry(MetadataKey key, Object value) {
        // Repeatable keys skip the lookup and always append a new pair.
        if (!key.repeatable) {
            int index = indexOfKey(key);
            if (index != -1) {
                Checks.checkNotNull(value, "metadata value");
                entries[index + index + 1] = value;
                return;
            }
        }
        int newSize = size + 1;
        Object[] newEntries = entries;
        // Doubles the array when the next pair would not fit. With 4 pairs in 8 slots, adding a
        // 5th needs 10 slots, so the array becomes 16.
        if (newSize + newSize > newEntries.length) {
            newEntries = Arrays.copyOf(newEntries, newEntries.length + newEntries.length);
            this.entries = newEntries;
        }
        newEntries[size + size] = key;
        // A null value throws before size is incremented, so the key already written stays outside
        // the counted pairs.
        Checks.checkNotNull(value, "metadata value");
        newEntries[size + size + 1] = value;
        size++;
    }

    public final int indexOfKey(MetadataKey metadataKey) {
        for (int i = 0; i < size; i++) {
            // Compares stored keys with equals and returns the first match; -1 means the key is
            // absent.
            if (entries[i + i].equals(metadataKey)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Metadata{");
        for (int i = 0; i < size; i++) {
            builder.append(" '")
                    .append(keyAt(i))
                    .append("': ")
                    .append(valueAt(i));
        }
        return builder.append(" }").toString();
    }
}
