/*
 * Immutable holder of a start and end time, a completion flag and a MeasurementEvent, all set once
 * in the constructor.
 */
package unnamed;

public final class TimeRangeInfo {
    public final boolean complete;
    public final MeasurementEvent config;
    public final long endMillis;
    public final long startMillis;

    public TimeRangeInfo(long startMillis, long endMillis, boolean complete, MeasurementEvent config) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.complete = complete;
        this.config = config;
    }
}
