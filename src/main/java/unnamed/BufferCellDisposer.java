/*
 * Removes one element from a CacheHolder2 slot ring when disposed, while holding the buffer's
 * monitor. dispose does nothing when index is below the buffer's start index or when the slot no
 * longer holds this handle. Otherwise it marks the slot EMPTY and tells the buffer through
 * onSlotCleared.
 */
package unnamed;

public final class BufferCellDisposer implements DisposableHandle {
    public final DisposeCallback cleanup;
    public final Object element;
    public final CacheHolder2 buffer;
    public final long index;

    public BufferCellDisposer(CacheHolder2 buffer, long index, Object element, DisposeCallback cleanup) {
        this.buffer = buffer;
        this.index = index;
        this.element = element;
        this.cleanup = cleanup;
    }

    @Override
    public final void dispose() {
        CacheHolder2 ref = this.buffer;
        synchronized (ref) {
            if (this.index >= ref.getStartIndex()) {
                Object[] slots = ref.slots;
                slots.getClass();
                // The slot position is the index masked by length - 1, which relies on a
                // power-of-two array length. With 8 slots, index 13 maps to slot 5.
                long cellIndex = this.index;
                // the slot was already reused by another element
                if (slots[(int) cellIndex & (slots.length - 1)] != this) {
                    return;
                }
                SlotArrays.set(slots, cellIndex, SlotArrays.EMPTY);
                ref.onSlotCleared();
            }
        }
    }
}
