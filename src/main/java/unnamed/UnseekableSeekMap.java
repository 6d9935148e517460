/*
 * Answers every position query with one point at the requested time and position zero, and reports
 * a fixed negative duration, seekable true and indexed false.
 */
package unnamed;

public final class UnseekableSeekMap implements PositionMap {
    @Override
    public final PositionPair getPositions(long timeUs) {
        PositionPoint point;

        point = new PositionPoint(timeUs, 0);

        // Both halves of the pair hold the same point object, so no range separates them.
        return new PositionPair(point, point);
    }

    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final boolean isIndexed() {
        return false;
    }
}
