/*
 * Wraps one child media source and exposes its timeline through a TimelineHolder, which uses
 * placeholder window and period uids until the child reports a real timeline. A period created
 * before the first timeline is held as pendingTimeline and resolved in handleEvent once its
 * position can be computed; periods created later are resolved at once. The replaced uids recorded
 * in timelineHolder let createPeriod and handleEvent swap the placeholder period uid for the real
 * one, and transformEvent swaps it back for outgoing events.
 */
package unnamed;

import android.util.Pair;

public final class ConcatenatingMediaSource extends ChildScopeManager {
    public final BaseMediaSource mediaSourceHolder;
    /**
     * Never mutated in place. Every timeline or media item change builds a new TimelineHolder that
     * may carry the recorded uids over.
     */
    public TimelineHolder timelineHolder;
    /**
     * At most one period is waiting here at a time. releasePeriod clears it when that period is
     * released.
     */
    public PendingPeriod pendingTimeline;
    /**
     * Ensures addChild runs once per prepare cycle; releaseSourceInternal resets it.
     */
    public boolean isPrepared;
    public boolean hasStarted;
    /**
     * Set by the first handleEvent and never cleared here, so later timelines and media items keep
     * the uids recorded then.
     */
    public boolean hasRealTimeline;
    /**
     * window and period are scratch objects refilled by each getWindow or getPeriod call, so their
     * contents only last until the next such call.
     */
    public final TimelineWindow window;
    public final TimedValue period;
    public final boolean isSingleWindow;

    /**
     * When singleWindow is true, the child gets onStop() before the shared onStart() call, and
     * prepareSourceInternal then skips addChild, so child preparation waits for the first
     * createPeriod.
     */
    public ConcatenatingMediaSource(BaseMediaSource mediaSourceHolder, boolean singleWindow) {
        this.mediaSourceHolder = mediaSourceHolder;
        boolean b;
        if (!singleWindow) {
            b = false;
        } else {
            this.mediaSourceHolder.onStop();
            b = true;
        }
        this.isSingleWindow = b;
        this.window = new TimelineWindow();
        this.period = new TimedValue();
        this.mediaSourceHolder.onStart();
        MediaEntry mediaItem = this.mediaSourceHolder.getMediaItem();
        this.timelineHolder = new TimelineHolder(new InitialTimeline(mediaItem), TimelineWindow.DEFAULT_UID, TimelineHolder.PLACEHOLDER_UID);
    }

    @Override
    public final void onStart() {
        this.mediaSourceHolder.onStart();
    }

    @Override
    public final void onStop() {
        this.mediaSourceHolder.onStop();
    }

    @Override
    public final MediaEntry getMediaItem() {
        return this.mediaSourceHolder.getMediaItem();
    }

    @Override
    public final void setMediaItem(MediaEntry mediaItem) {
        if (this.hasRealTimeline) {
            TimelineHolder holder = this.timelineHolder;
            DataBundle dataBundle = holder.timeline;
            // An existing ItemReplacingTimeline is unwrapped to its baseTimeline first, so
            // repeated media item changes do not nest wrappers.
            ItemReplacingTimeline replaced = dataBundle instanceof ItemReplacingTimeline ? new ItemReplacingTimeline(((ItemReplacingTimeline) dataBundle).baseTimeline, mediaItem) : new ItemReplacingTimeline(dataBundle, mediaItem);
            Object windowUid = holder.replacedWindowUid;
            Object periodUid = holder.replacedPeriodUid;
            this.timelineHolder = new TimelineHolder(replaced, windowUid, periodUid);
        } else {
            this.timelineHolder = new TimelineHolder(new InitialTimeline(mediaItem), TimelineWindow.DEFAULT_UID, TimelineHolder.PLACEHOLDER_UID);
        }
        this.mediaSourceHolder.setMediaItem(mediaItem);
    }

    @Override
    public final void releasePeriod(TrackSource trackSource) {
        PendingPeriod pendingPeriod = (PendingPeriod) trackSource;
        TrackSource period = pendingPeriod.period;
        // The underlying period is released only if one was created for this wrapper.
        if (period != null) {
            BaseMediaSource source = pendingPeriod.source;
            source.releasePeriod(period);
        }
        if (trackSource == this.pendingTimeline) {
            this.pendingTimeline = null;
        }
    }

    @Override
    public final void prepareSourceInternal(TransferObserver mediaTransferListener) {
        // A handler is created on every prepare, even when child preparation is deferred.
        this.handler = Handlers.newHandler();
        if (!this.isSingleWindow) {
            this.isPrepared = true;
            addChild(null, this.mediaSourceHolder);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        this.hasStarted = false;
        this.isPrepared = false;
        super.releaseSourceInternal();
    }

    /**
     * Inverse of the createPeriod mapping: an event whose period uid equals the recorded real uid
     * is reported with PLACEHOLDER_UID, and other uids pass through unchanged.
     */
    @Override
    public final ResultValue transformEvent(Object t, ResultValue eventData) {
        Object replaced = this.timelineHolder.replacedPeriodUid;
        Object uid = eventData.periodUid;
        return eventData.copyWithPeriodUid(replaced != null && replaced.equals(uid) ? TimelineHolder.PLACEHOLDER_UID : uid);
    }

    @Override
    public final void onPayload(Object t) {

    }

    @Override
    public final void onTimedPayload(long timeUs, Object t) {

    }

    /**
     * After the first timeline, a new timeline is swapped in with the recorded uids kept, and any
     * pending period is re-clamped to its override position. An empty first timeline is stored
     * with the recorded or placeholder uids. Otherwise the position in window 0 is resolved from
     * the pending start position, or from 0. Without a prior real timeline, the actual window and
     * period uids become the recorded ones.
     */
    @Override
    public final void handleEvent(Object selfRef, BaseMediaSource mediaSource, DataBundle timeline) {
        ResultValue initialEventData = null;
        if (this.hasStarted) {
            TimelineHolder current = this.timelineHolder;
            Object previousWindow = current.replacedWindowUid;
            Object previousPeriod = current.replacedPeriodUid;
            this.timelineHolder = new TimelineHolder(timeline, previousWindow, previousPeriod);
            PendingPeriod pending = this.pendingTimeline;
            if (pending != null) {
                updatePendingPosition(pending.overridePositionUs);
            }
        } else if (timeline.isEmpty()) {
            TimelineHolder holder;
            if (this.hasRealTimeline) {
                TimelineHolder current = this.timelineHolder;
                Object previousWindow = current.replacedWindowUid;
                Object previousPeriod = current.replacedPeriodUid;
                holder = new TimelineHolder(timeline, previousWindow, previousPeriod);
            } else {
                Object windowSentinel = TimelineWindow.DEFAULT_UID;
                Object periodSentinel = TimelineHolder.PLACEHOLDER_UID;
                holder = new TimelineHolder(timeline, windowSentinel, periodSentinel);
            }
            this.timelineHolder = holder;
        } else {
            TimelineWindow window = this.window;
            timeline.getWindow(0, window, 0L);
            // The uid is captured here because, when a period is pending, window is refilled from
            // the old holder below.
            Object windowUid = window.uid;
            PendingPeriod pending = this.pendingTimeline;
            long positionUs;
            if (pending != null) {
                positionUs = pending.startPositionUs;
                this.timelineHolder.getPeriodByUid(pending.id.periodUid, this.period);
                this.timelineHolder.getWindow(0, window, 0L);
                if (positionUs == 0L) {
                    positionUs = 0L;
                }
            } else {
                positionUs = 0L;
            }
            Pair pair = timeline.getPeriodPosition(window, this.period, 0, positionUs);
            Object periodUid = pair.first;
            long resolvedPositionUs = (Long) pair.second;
            TimelineHolder holder;
            if (this.hasRealTimeline) {
                TimelineHolder current = this.timelineHolder;
                Object previousWindow = current.replacedWindowUid;
                Object previousPeriod = current.replacedPeriodUid;
                holder = new TimelineHolder(timeline, previousWindow, previousPeriod);
            } else {
                holder = new TimelineHolder(timeline, windowUid, periodUid);
            }
            this.timelineHolder = holder;
            PendingPeriod pendingPeriod = this.pendingTimeline;
            // The pending period is resolved only if its uid appears in the new timeline, and a
            // placeholder uid is first replaced by the recorded real period uid.
            if (pendingPeriod != null && updatePendingPosition(resolvedPositionUs)) {
                ResultValue id = pendingPeriod.id;
                Object uid = id.periodUid;
                initialEventData = id.copyWithPeriodUid(this.timelineHolder.replacedPeriodUid != null && uid.equals(TimelineHolder.PLACEHOLDER_UID) ? this.timelineHolder.replacedPeriodUid : uid);
            }
        }
        this.hasRealTimeline = true;
        this.hasStarted = true;
        publishTimeline(this.timelineHolder);
        if (initialEventData != null) {
            PendingPeriod pending = this.pendingTimeline;
            pending.resolvePeriod(initialEventData);
        }
    }

    /**
     * After the first timeline, a new period is resolved at once, with PLACEHOLDER_UID replaced by
     * the recorded real uid. Before it, the period becomes the single pendingTimeline, replacing
     * any earlier one, and starts child preparation if that was deferred.
     */
    @Override
    public final PendingPeriod createPeriod(ResultValue periodId, BufferAllocator allocator, long startPositionUs) {
        PendingPeriod period = new PendingPeriod(periodId, allocator, startPositionUs);
        EventType.checkState(period.source == null);
        BaseMediaSource source = period.source = this.mediaSourceHolder;
        if (this.hasStarted) {
            Object uid = periodId.periodUid;
            period.resolvePeriod(periodId.copyWithPeriodUid(this.timelineHolder.replacedPeriodUid != null && uid.equals(TimelineHolder.PLACEHOLDER_UID) ? this.timelineHolder.replacedPeriodUid : uid));
            return period;
        }
        this.pendingTimeline = period;
        if (!this.isPrepared) {
            this.isPrepared = true;
            addChild(null, source);
        }
        return period;
    }

    /**
     * Requires a non-null pendingTimeline. It returns false if that period's uid is not in the
     * current timeline. Examples: duration 10000000 and position 12000000 store 9999999; duration
     * 0 stores 0 through max; duration -9223372036854775807 keeps the position unchanged.
     */
    public final boolean updatePendingPosition(long positionUs) {
        PendingPeriod pendingTimeline = this.pendingTimeline;
        int periodIndex = this.timelineHolder.indexOfPeriod(pendingTimeline.id.periodUid);
        if (periodIndex == -1) {
            return false;
        }
        TimelineHolder holder = this.timelineHolder;
        TimedValue period = this.period;
        holder.getPeriod(periodIndex, period, false);
        long durationUs = period.timeUs;
        long resolvedPosition;
        // Positions at or past a known duration are clamped to just before its end.
        if (durationUs == -9223372036854775807L || positionUs < durationUs) {
            resolvedPosition = positionUs;
        } else {
            resolvedPosition = Math.max(0L, durationUs + -1L);
        }
        pendingTimeline.overridePositionUs = resolvedPosition;
        return true;
    }
}
