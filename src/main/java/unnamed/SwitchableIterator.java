/*
 * Adapts an iterator for several callers, chosen by mode: map entries become KeyNodePair values in
 * mode 0, map keys in mode 1, entries with LazyField values wrapped in mode 2, and plain strings
 * in modes 3 to 5. Removal reaches the backing iterator only in modes 0 to 2; every other mode
 * throws UnsupportedOperationException.
 */
package unnamed;

import com.google.protobuf.LazyField;

import java.util.Iterator;
import java.util.Map;

// Iterator over one backing iterator; the mode decides how elements are mapped and whether removal is allowed.
public final class SwitchableIterator implements Iterator {
    public final int mode;
    /**
     * Public and not final; the no-argument constructor leaves it null, so it must be assigned
     * before hasNext or next is called.
     */
    public Iterator iterator;

    public SwitchableIterator(StringKeyedMap keyedMap) {
        this.mode = 4;
        // Walks the keys of the map's entries field and yields them as strings, refusing removal.
        this.iterator = keyedMap.entries.keySet().iterator();
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                this.iterator.remove();
                return;
            case 1:
                this.iterator.remove();
                return;
            case 2:
                this.iterator.remove();
                return;
            case 3:
                throw new UnsupportedOperationException();
            case 4:
                throw new UnsupportedOperationException("Remove not supported");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.iterator.hasNext();
            case 1:
                return this.iterator.hasNext();
            case 2:
                return this.iterator.hasNext();
            case 3:
                return this.iterator.hasNext();
            case 4:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    public SwitchableIterator(StringCollection collection) {
        this.mode = 5;
        // Mode 5 falls to the default branches: strings out, and removal refused with no message.
        this.iterator = collection.items.iterator();
    }

    /**
     * The caller picks the mode; any value outside 0 to 4 behaves like the default branches.
     */
    public SwitchableIterator(Iterator it, int i) {
        this.mode = i;
        this.iterator = it;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                Map.Entry entry = (Map.Entry) this.iterator.next();
                return new KeyNodePair((ConstantKey) entry.getKey(), (NodeData) entry.getValue());
            case 1:
                return ((Map.Entry) this.iterator.next()).getKey();
            case 2:
                Map.Entry entry2 = (Map.Entry) this.iterator.next();
                // Only entries with LazyField values are wrapped, in a LazyFieldEntry holding the
                // original entry; other entries pass through as they are.
                if (entry2.getValue() instanceof LazyField) {
                    LazyFieldEntry wrapper = new LazyFieldEntry();
                    wrapper.entry = entry2;
                    entry2 = wrapper;
                }
                return entry2;
            case 3:
                // The cast throws ClassCastException if the backing iterator yields a non-String.
                return (String) this.iterator.next();
            case 4:
                return (String) this.iterator.next();
            default:
                return (String) this.iterator.next();
        }
    }

    public SwitchableIterator() {
        this.mode = 3;
    }
}
