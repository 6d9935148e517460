/*
 * Keeps a map of child media sources, each keyed by an Integer id and stored with a controller and
 * an event forwarder built for that id. addChild hooks the forwarder into both of the child's
 * event dispatchers, then prepares the child with this source's playerId and bandwidthMeter.
 * Afterwards the enable, disable and release calls on this source are passed on to every child in
 * the map. Release also removes the forwarder from the child and empties the map. Subclasses
 * supply handleEvent and transformEvent.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public abstract class ChildScopeManager extends BaseMediaSource {
    public Handler handler;
    public final HashMap children = new HashMap();

    // Registers a child source under the given id, forwards its events and prepares it.
    public final void addChild(final Integer num, final BaseMediaSource baseMediaSource) {
        // The check is passed false when the id is already in the map; without it the put below
        // would silently replace the earlier child's entry.
        EventType.check(!this.children.containsKey(num));
        PlayerController playerController = new PlayerController(this, num);
        ChildEventForwarder eventForwarder = new ChildEventForwarder(this, num);
        this.children.put(num, new ChildEntry(baseMediaSource, playerController, eventForwarder));
        // Each getClass() call throws NullPointerException on a null receiver, so handler, both
        // dispatchers, playerId and bandwidthMeter must all be set before a child is added.
        this.handler.getClass();
        ListenerList listenerList = baseMediaSource.mediaEventDispatcher;
        listenerList.getClass();
        // Media events reach the forwarder through an adapter that also holds the handler, while
        // DRM events below use an adapter built from the forwarder alone.
        listenerList.listeners.add(new HandlerSignalAdapter(this.handler, eventForwarder));
        this.handler.getClass();
        ListenerList drmListenerList = baseMediaSource.drmEventDispatcher;
        drmListenerList.getClass();
        drmListenerList.listeners.add(new SignalAdapter(eventForwarder));
        this.playerId.getClass();
        this.bandwidthMeter.getClass();
        baseMediaSource.prepareSource(playerController, this.playerId, this.bandwidthMeter);
        // With no enabled callbacks the new child is disabled right after preparation, matching
        // the state onDisabled would have put it in.
        if (this.enabledCallbacks.isEmpty()) {
            baseMediaSource.disableInternal(playerController);
        }
    }

    public abstract void handleEvent(Object obj, BaseMediaSource baseMediaSource, DataBundle dataBundle);

    @Override // unnamed.BaseMediaSource
    public void maybeThrowSourceInfoRefreshError() {
        // An exception from one child propagates out of the loop, so later children are not
        // checked in that call.
        Iterator it = this.children.values().iterator();
        while (it.hasNext()) {
            ((ChildEntry) it.next()).component.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override // unnamed.BaseMediaSource
    public final void onDisabled() {
        for (ChildEntry childEntry : (Collection<ChildEntry>) this.children.values()) {
            childEntry.component.disableInternal(childEntry.token);
        }
    }

    @Override // unnamed.BaseMediaSource
    public final void onEnabled() {
        for (ChildEntry childEntry : (Collection<ChildEntry>) this.children.values()) {
            childEntry.component.enableInternal(childEntry.token);
        }
    }

    public void onPayload(Object obj) {
    }

    public void onTimedPayload(long time, Object obj) {
    }

    @Override // unnamed.BaseMediaSource
    public void releaseSourceInternal() {
        for (ChildEntry childEntry : (Collection<ChildEntry>) this.children.values()) {
            // The same forwarder was added to both dispatchers, so it is removed from both before
            // the map is cleared; clearing lets the ids be reused by addChild.
            childEntry.component.releaseSource(childEntry.token);
            childEntry.component.removeEventListener(childEntry.listener);
            childEntry.component.removeDrmEventListener(childEntry.listener);
        }
        this.children.clear();
    }

    public abstract ResultValue transformEvent(Object obj, ResultValue resultValue);
}
