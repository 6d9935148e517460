/*
 * Set view over a CompactMap that exposes either its entries (mode 0) or its keys (any other
 * mode). Each operation first asks the map for a delegate Map. When one exists, the call goes to
 * that map's entrySet or keySet. Otherwise it works on the CompactMap's own key and value arrays.
 * Changes made through the view act on the backing map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSet {

    // 0: view of the entries, otherwise view of the keys
    public final int mode;
    /**
     * Map whose contents this view reflects; nothing is copied into the view.
     */
    public final CompactMap backingMap;

    public EntrySetView(CompactMap map, int mode) {
        super();
        this.mode = mode;
        this.backingMap = map;
    }

    @Override
    public final void clear() {
        // Both modes empty the whole map, because removing every key also removes every entry.
        if (this.mode == 0) {
            this.backingMap.clear();
        } else {
            this.backingMap.clear();
        }
    }

    @Override
    public final boolean contains(Object o) {
        if (this.mode == 0) {
            Map delegate = this.backingMap.delegateOrNull();
            if (delegate != null) {
                return delegate.entrySet().contains(o);
            }
            if (o instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) o;
                int index = this.backingMap.indexOf(entry.getKey());
                // An entry matches only if its key is present and the stored value is equal by
                // Objects.equals, which also matches a null value against a null value.
                if (index != -1 && Objects.equals(this.backingMap.requireValues()[index], entry.getValue())) {
                    return true;
                }
            }
            return false;
        }
        // In key mode, membership is simply key membership in the map.
        return this.backingMap.containsKey(o);
    }

    @Override
    public final Iterator iterator() {
        if (this.mode == 0) {
            Map delegate = this.backingMap.delegateOrNull();
            // CompactMapIterator kind 1 walks entries and kind 0 walks keys, matching the two
            // modes.
            return delegate != null ? delegate.entrySet().iterator() : new CompactMapIterator(this.backingMap, 1);
        } else {
            Map delegate = this.backingMap.delegateOrNull();
            return delegate != null ? delegate.keySet().iterator() : new CompactMapIterator(this.backingMap, 0);
        }
    }

    @Override
    public final boolean remove(Object o) {
        if (this.mode == 0) {
            Map delegate = this.backingMap.delegateOrNull();
            if (delegate != null) {
                return delegate.entrySet().remove(o);
            }
            if (o instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) o;
                // When the arrays are not yet allocated the map holds nothing, so the removal
                // falls through to false.
                if (!this.backingMap.needsAllocArrays()) {
                    int mask = this.backingMap.hashTableMask();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Object table = this.backingMap.table;
                    Objects.requireNonNull(table);
                    // Removes only when both the key and the value match, returning the freed
                    // index or -1.
                    int removed = MessageBuilder.removeEntry(key, value, mask, table, this.backingMap.requireEntries(), this.backingMap.requireKeys(), this.backingMap.requireValues());
                    if (removed != -1) {
                        // The last entry is moved into the freed slot so the arrays stay dense,
                        // and only then is the count reduced.
                        this.backingMap.moveLastEntry(removed, mask);
                        CompactMap map = this.backingMap;
                        map.entryCount--;
                        map.metadata += 32;
                        return true;
                    }
                }
            }
            return false;
        }
        Map delegate = this.backingMap.delegateOrNull();
        if (delegate != null) {
            return delegate.keySet().remove(o);
        }
        // In key mode, removal succeeds unless removeHelper returns the NOT_FOUND marker.
        return this.backingMap.removeHelper(o) != CompactMap.NOT_FOUND;
    }

    @Override
    public final int size() {
        if (this.mode == 0) {
            return this.backingMap.size();
        }
        return this.backingMap.size();
    }
}
