/*
 * Keeps a map from an event class to a concurrent map of keys to data. registerEntry adds the
 * default key and data under EventType, holding the instance lock while it writes.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry2 implements Broadcaster, Observer
{

    /**
     * A plain HashMap is not thread-safe, so registerEntry does its check-then-create and its put
     * inside synchronized(this).
     */
    public final HashMap listenersByType;
    public ArrayDeque pendingQueue = new ArrayDeque();

    public ListenerRegistry2() {
        RegistryDefaults defaults = RegistryDefaults.INSTANCE;
        this.listenersByType = new HashMap();
    }

    // Stores the default entry under the EventType listeners, creating that map on first use.
    public final void registerEntry() {
        final EventData data = EventData.DEFAULT;
        final EventKey key = EventKey.DEFAULT;
        synchronized (this) {
            if (!listenersByType.containsKey(EventType.class)) {
                // The inner map is created only when first needed, so repeated calls reuse it, and
                // re-putting the same key just replaces its value.
                listenersByType.put(EventType.class, new ConcurrentHashMap<EventKey, EventData>());
            }
            ((ConcurrentHashMap) listenersByType.get(EventType.class)).put(key, data);
        }
    }

}
