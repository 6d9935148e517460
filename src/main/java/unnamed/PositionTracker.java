/*
 * Tracks a target position in microseconds and uses -9223372036854775807 as the unset marker for
 * every time field. advance steps the target forward by durationUs, capped at maxOffsetUs.
 * updateTargetOffset recomputes the target from the min/max target and offset bounds, and it
 * resets the error and pending values when the result changes.
 */
package unnamed;

public final class PositionTracker {
    public final long durationUs;
    public long minTargetUs;
    public long maxTargetUs;
    public long targetUs;
    public final long startUs;
    public float speed = 1.0f;
    public long minOffsetUs = -9223372036854775807L;
    public long maxOffsetUs = -9223372036854775807L;
    public long currentUs = -9223372036854775807L;
    public long pendingUs = -9223372036854775807L;
    public long errorUs = -9223372036854775807L;
    public long lastErrorUs = -9223372036854775807L;

    public PositionTracker(long startUs, long durationUs) {
        this.startUs = startUs;
        this.durationUs = durationUs;
        this.targetUs = -9223372036854775807L;
        this.minTargetUs = -9223372036854775807L;
        this.maxTargetUs = -9223372036854775807L;
    }

    /**
     * Does nothing while the target is unset. For example, target 1000 with duration 500 and
     * maxOffset 1200 gives 1500, which is capped to 1200.
     */
    public final void advance() {
        long current = this.targetUs;
        if (current == -9223372036854775807L) {
            return;
        }
        long next = current + this.durationUs;
        this.targetUs = next;
        long maxOffset = this.maxOffsetUs;
        if (maxOffset != -9223372036854775807L && next > maxOffset) {
            this.targetUs = maxOffset;
        }
        this.pendingUs = -9223372036854775807L;
    }

    public final long getPositionUs() {
        return this.targetUs;
    }

    public final void updateTargetOffset() {
        long minTarget = this.minTargetUs;
        long result = -9223372036854775807L;
        // An unset minTargetUs leaves the result unset, and a set maxTargetUs wins outright.
        // Otherwise minTargetUs is raised to minOffsetUs and capped at maxOffsetUs: 200 with
        // offsets 500 and 400 becomes 500, then 400.
        if (minTarget != -9223372036854775807L) {
            result = this.maxTargetUs;
            if (result == -9223372036854775807L) {
                long minOffset = this.minOffsetUs;
                if (minOffset != -9223372036854775807L && minTarget < minOffset) {
                    minTarget = minOffset;
                }
                long maxOffset = this.maxOffsetUs;
                result = maxOffset != -9223372036854775807L ? Math.min(minTarget, maxOffset) : minTarget;
            }
        }
        // State is reset only when the computed value differs from the last one, so repeated calls
        // with unchanged bounds keep errorUs and pendingUs.
        if (this.currentUs != result) {
            this.currentUs = result;
            this.targetUs = result;
            this.lastErrorUs = -9223372036854775807L;
            this.errorUs = -9223372036854775807L;
            this.pendingUs = -9223372036854775807L;
        }
    }
}
