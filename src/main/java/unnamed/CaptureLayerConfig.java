/*
 * Holds a float capture frame rate and an int SVC temporal layer count as an immutable value, with
 * equality, hashing and a labelled string form built from both fields; populate leaves the target
 * untouched.
 */
package unnamed;

public final class CaptureLayerConfig implements MetadataItem {
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    @Override
    public final void populate(MetadataTarget target) {
    }

    /**
     * Stores both arguments exactly as given; no range is checked, so a negative layer count or a
     * NaN rate is kept.
     */
    public CaptureLayerConfig(float f, int i) {
        this.captureFrameRate = f;
        this.svcTemporalLayerCount = i;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CaptureLayerConfig.class != obj.getClass()) {
            return false;
        }
        CaptureLayerConfig captureLayerConfig = (CaptureLayerConfig) obj;
        if (this.captureFrameRate == captureLayerConfig.captureFrameRate && this.svcTemporalLayerCount == captureLayerConfig.svcTemporalLayerCount) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 17 (527 is 17 times 31) and mixes in each field; with raw float bits 0 and a
        // layer count of 2 the result is 527 * 31 + 2 = 16339.
        return ((Float.floatToIntBits(this.captureFrameRate) + 527) * 31) + this.svcTemporalLayerCount;
    }
}
