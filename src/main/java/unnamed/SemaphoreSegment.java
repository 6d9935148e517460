/*
 * Holds one block of SEGMENT_SIZE semaphore slots, stored as atomic references, within a chain of
 * linked segments identified by id.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends LinkedSegment {

    public final AtomicReferenceArray slots =
            new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
        super(id, previous, pointers);
    }

    @Override
    public final int slotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, CoroutineContext context) {
        // The slot is marked CANCELLED before onSlotCleaned runs, so it already reads as cancelled
        // when the segment is told.
        MarkerSymbol cancelled = SemaphoreConstants.CANCELLED;
        slots.set(index, cancelled);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
