/*
 * Value object holding a presentation time in microseconds. populateMetadata adds nothing to the
 * builder. equals and hashCode use only presentationTimeUs.
 */
package unnamed;

public final class ThumbnailMetadata implements MetadataEntry {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final void populateMetadata(MetadataBuilder builder) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        ThumbnailMetadata that = (ThumbnailMetadata) o;
        return this.presentationTimeUs == that.presentationTimeUs;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit time into 32 bits by XOR with its high half. A time of 1 gives 17 * 31
        // + 1 = 528.
        return 17 * 31 + (int) (this.presentationTimeUs ^ (this.presentationTimeUs >>> 32));
    }

    @Override
    public String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
