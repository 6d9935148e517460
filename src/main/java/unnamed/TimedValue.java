/*
 * Mutable holder for a payload with a tag, an index, a time in microseconds, a key-frame flag and
 * a Timeline. set overwrites every field and resets the timeline to Timeline.EMPTY.
 * getSampleTimeUs reads a time from a timeline entry, and equals and hashCode cover every field,
 * including the timeline.
 */
package unnamed;

import java.util.Objects;

public final class TimedValue {
    public Object payload;
    public Object tag;
    public int index;
    public long timeUs;
    public boolean keyFrame;
    public Timeline timeline;

    static {
        // Only read to make sure MediaUtil is initialized.
        String info = MediaUtil.info;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
        Integer.toString(5, 36);
    }

    public TimedValue() {
        Timeline timeline = Timeline.EMPTY;
        this.timeline = timeline;
    }

    public final void set(Object payload, Object tag, int index, long timeUs, boolean keyFrame) {
        // Any timeline set earlier is dropped here.
        Timeline timeline = Timeline.EMPTY;
        this.payload = payload;
        this.tag = tag;
        this.index = index;
        this.timeUs = timeUs;
        this.timeline = timeline;
        this.keyFrame = keyFrame;
    }

    public final long getSampleTimeUs(int entryIndex, int sampleIndex) {
        TimelineEntry entry = this.timeline.getEntry(entryIndex);
        // An entry whose firstIndex is -1 yields the -9223372036854775807 marker instead of a
        // value read from timesUs.
        if (entry.firstIndex != -1) {
            return entry.timesUs[sampleIndex];
        }
        return -9223372036854775807L;
    }

    public final void requireEntry(int entryIndex) {
        // Throws NullPointerException if the timeline returns no entry for this index.
        this.timeline.getEntry(entryIndex).getClass();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires obj's runtime class to be exactly TimedValue.
        if (obj != null && TimedValue.class.equals(obj.getClass())) {
            TimedValue timedValue = (TimedValue) obj;
            if (Objects.equals(this.payload, timedValue.payload) && Objects.equals(this.tag, timedValue.tag)) {
                int i = timedValue.index;
                if (this.index == i) {
                    return this.timeUs == timedValue.timeUs && this.keyFrame == timedValue.keyFrame && Objects.equals(this.timeline, timedValue.timeline);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object payload = this.payload;
        int hashCode = payload == null ? 0 : payload.hashCode();
        Object tag = this.tag;
        // The hash starts at 217 (7*31) and multiplies by 31 for each field. The 961 factor is two
        // 31 steps with nothing added between them. timeUs is folded the same way Long.hashCode
        // does it.
        return (((((((((((hashCode + 217) * 31) + (tag != null ? tag.hashCode() : 0)) * 31) + this.index) * 31) + ((int) (this.timeUs ^ (this.timeUs >>> 32)))) * 961) + (this.keyFrame ? 1 : 0)) * 31) + this.timeline.hashCode()) * 31;
    }
}
