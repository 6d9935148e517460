/*
 * Base class for a media source that several callers share. prepareSource registers a caller and,
 * on the first call, binds the source to the calling thread's Looper and starts
 * prepareSourceInternal; later callers receive the last timeline at once if one exists.
 * refreshSourceInfo stores each new timeline and pushes it to every registered caller.
 * enableInternal and disableInternal track enabled callers, firing onStart when that set stops
 * being empty and onStop when it becomes empty again. releaseSource unregisters a caller and, once
 * none remain, resets the source to its unprepared state and calls releaseSourceInternal.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    public Looper looper;
    public ComponentFactory playerId;
    public ComponentScope bandwidthMeter;
    /**
     * Callers registered through prepareSource, in registration order; refreshSourceInfo notifies
     * them in this order.
     */
    public final ArrayList sourceCallbacks = new ArrayList(1);
    /**
     * Subset of registered callers that are currently enabled; only its change between empty and
     * non-empty drives onStart and onStop.
     */
    public final HashSet enabledCallbacks = new HashSet(1);
    public final ListenerList mediaEventDispatcher = new ListenerList(new CopyOnWriteArrayList(), null);
    public final ListenerList drmEventDispatcher = new ListenerList(new CopyOnWriteArrayList(), null);

    public abstract void releasePeriod(TrackSource period);

    public final void refreshSourceInfo(DataBundle dataBundle) {
        this.currentTimeline = dataBundle;
        ArrayList callbacks = this.sourceCallbacks;
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((SourceCaller) callbacks.get(i)).onSourceInfoRefreshed(this, dataBundle);
        }
    }

    public abstract void releaseSourceInternal();

    public final void removeEventListener(MediaEventListener listener) {
        // A CopyOnWriteArrayList iterator walks a snapshot, so removing inside the loop does not
        // throw, and every wrapper holding this exact listener instance (compared by identity) is
        // removed.
        Iterator it = ((CopyOnWriteArrayList) this.mediaEventDispatcher.listeners).iterator();
        while (it.hasNext()) {
            HandlerSignalAdapter handlerSignalAdapter = (HandlerSignalAdapter) it.next();
            if (handlerSignalAdapter.listener == listener) {
                ((CopyOnWriteArrayList) this.mediaEventDispatcher.listeners).remove(handlerSignalAdapter);
            }
        }
    }

    public final void removeDrmEventListener(DrmEventListener listener) {
        Iterator it = ((CopyOnWriteArrayList) this.drmEventDispatcher.listeners).iterator();
        while (it.hasNext()) {
            SignalAdapter signalAdapter = (SignalAdapter) it.next();
            if (signalAdapter.listener == listener) {
                ((CopyOnWriteArrayList) this.drmEventDispatcher.listeners).remove(signalAdapter);
            }
        }
    }

    public final void prepareSource(SourceCaller caller, ComponentFactory playerId, ComponentScope bandwidthMeter) {
        Looper myLooper = Looper.myLooper();
        Looper looper = this.looper;
        // Once bound, preparation must stay on the same Looper thread; a null looper means the
        // source is unprepared or has been fully released.
        Preconditions.checkState(looper == null || looper == myLooper);
        this.playerId = playerId;
        this.bandwidthMeter = bandwidthMeter;
        // Read before the caller is added, so a caller joining an already prepared source gets the
        // timeline as it stood at that moment.
        final DataBundle dataBundle = this.currentTimeline;
        this.sourceCallbacks.add(caller);
        // First preparation: the caller is put straight into the enabled set without onStart, and
        // getClass() throws NullPointerException if bandwidthMeter is null before it is passed on.
        if (this.looper == null) {
            this.looper = myLooper;
            this.enabledCallbacks.add(caller);
            bandwidthMeter.getClass();
            prepareSourceInternal(bandwidthMeter);
            return;
        }
        // Already prepared: with a timeline, the caller is enabled (possibly firing onStart) and
        // notified at once; without one, it waits for the next refreshSourceInfo.
        if (dataBundle != null) {
            enableInternal(caller);
            caller.onSourceInfoRefreshed(this, dataBundle);
        }
    }

    public final void enableInternal(SourceCaller caller) {
        // Throws NullPointerException when the source has not been prepared.
        looper.getClass();
        HashSet hashSet = this.enabledCallbacks;
        // Example: enabling A on an empty set fires onStart; enabling B afterwards does not;
        // adding A again changes nothing because the set ignores duplicates.
        boolean isEmpty = hashSet.isEmpty();
        hashSet.add(caller);
        if (isEmpty) {
            onStart();
        }
    }

    public final void disableInternal(SourceCaller caller) {
        HashSet hashSet = this.enabledCallbacks;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.remove(caller);
        // onStop fires only when this removal empties a set that had members; removing an unknown
        // caller from an empty set does nothing.
        if (!isEmpty && hashSet.isEmpty()) {
            onStop();
        }
    }

    public final void releaseSource(SourceCaller caller) {
        ArrayList arrayList = this.sourceCallbacks;
        arrayList.remove(caller);
        // Last caller gone: looper, timeline, player id and enabled set are cleared before
        // releaseSourceInternal, so a later prepareSource takes the first-preparation path again.
        if (arrayList.isEmpty()) {
            this.looper = null;
            this.currentTimeline = null;
            this.playerId = null;
            this.enabledCallbacks.clear();
            releaseSourceInternal();
            return;
        }
        disableInternal(caller);
    }

    public void onEnabled() {
    }

    public void onDisabled() {
    }

    public abstract void prepareSourceInternal(PreparationContext context);

    public void onStart() {
    }

    public void onStop() {
    }

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract TrackSource createPeriod(PeriodId periodId, Allocator allocator, long startPositionUs);

    public abstract MediaItemInfo getMediaItem();

    public abstract void setMediaItem(MediaItemInfo mediaItem);

    /**
     * Last timeline passed to refreshSourceInfo; null before the first refresh and after full
     * release.
     */
    public DataBundle currentTimeline = null;
}
