/*
 * Holds an immutable event record made of a numeric id, its TransportInfo and its EventData, with
 * value equality and hashing over all three.
 */
package unnamed;

public final class PersistedEvent {
    public final long id;
    public final EventData event;
    public final TransportInfo transportContext;

    public PersistedEvent(long id, TransportInfo transportContext, EventData event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) obj;
            // Neither object field is null-checked, so transportContext and event must be non-null
            // for equals and hashCode.
            if (this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds the 64-bit id to an int by XOR of its halves. It then mixes id, transportContext
        // and event in that order, XORing each in and multiplying by 1000003, so records equal
        // under equals get equal hashes.
        return this.event.hashCode() ^ ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003);
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
