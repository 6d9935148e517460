/*
 * Groups an event source with two sets, listeners and pending, exposed as public fields for
 * callers to fill and read.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry {
    public final EventSource source;
    public final HashSet listeners = new HashSet();
    public final HashSet pending = new HashSet();

    public ListenerRegistry(EventSource eventSource) {
        this.source = eventSource;
    }
}
