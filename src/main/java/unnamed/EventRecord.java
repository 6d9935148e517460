/*
 * An immutable value that pairs an integer event type with a long timestamp. Two records are equal
 * exactly when both fields match, and hashCode and toString use the same two fields.
 */
package unnamed;

public final class EventRecord {

    public final int eventType;
    public final long eventTimestamp;

    public EventRecord(int eventType, long eventTimestamp) {
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventRecord) {
            EventRecord record = (EventRecord) obj;
            return eventType == record.eventType
                    && eventTimestamp == record.eventTimestamp;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into 32 bits by XORing its two halves, as Long.hashCode does.
        return (eventType ^ 1000003) * 1000003
                ^ (int) (eventTimestamp ^ (eventTimestamp >>> 32));
    }

    @Override
    public final String toString() {
        return new StringBuilder("EventRecord{eventType=").append(eventType).append(", eventTimestamp=").append(eventTimestamp).append("}").toString();
    }
}
