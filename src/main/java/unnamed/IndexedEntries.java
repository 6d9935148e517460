/*
 * Pairs an IndexMap with a Layout2 so index lookups resolve to Slot objects. entryAt and lastEntry
 * take a position from the delegate and use it to index layout.slots. The remaining IndexMap
 * methods forward to the delegate unchanged. Equality and hashing cover both the delegate and the
 * layout.
 */
package unnamed;

public final class IndexedEntries implements IndexMap {
    public final IndexMap delegate;
    public final Layout2 layout;

    public IndexedEntries(IndexMap indexMap, Layout2 layout) {
        this.delegate = indexMap;
        this.layout = layout;
    }

    @Override // unnamed.IndexMap
    public final Slot entryAt(int pos) {
        // A delegate position outside the bounds of slots throws ArrayIndexOutOfBoundsException.
        return this.layout.slots[this.delegate.positionOf(pos)];
    }

    /**
     * Compares only the delegates; equals adds the layout comparison on top.
     */
    public final boolean equalsDelegate(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedEntries)) {
            return false;
        }
        IndexedEntries that = (IndexedEntries) obj;
        return this.delegate.equals(that.delegate);
    }

    public final boolean equals(Object obj) {
        return equalsDelegate(obj) && (obj instanceof IndexedEntries) && this.layout.equals(((IndexedEntries) obj).layout);
    }

    public final int hashCode() {
        // For example, delegate hash 2 and layout hash 5 give 2*31+5 = 67; int overflow wraps
        // silently.
        return (this.delegate.hashCode() * 31) + this.layout.hashCode();
    }

    @Override // unnamed.IndexMap
    public final int indexOf(int index) {
        return this.delegate.indexOf(index);
    }

    @Override // unnamed.IndexMap
    public final Layout2 getLayout() {
        return this.layout;
    }

    @Override // unnamed.IndexMap
    public final Slot lastEntry() {
        return this.layout.slots[this.delegate.lastIndex()];
    }

    @Override // unnamed.IndexMap
    public final int size() {
        return this.delegate.size();
    }

    @Override // unnamed.IndexMap
    public final int positionOf(int position) {
        return this.delegate.positionOf(position);
    }

    @Override // unnamed.IndexMap
    public final int lastIndex() {
        return this.delegate.lastIndex();
    }
}
