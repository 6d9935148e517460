/*
 * Forwards each handled event to the sink, passing only the event's payload.
 */
package unnamed;

public final class EventForwarder implements EventHandler {
    public final EventSink target;

    public EventForwarder(EventSink target) {
        this.target = target;
    }

    @Override
    public final void handle(EventData event) {
        this.target.accept(event.payload);
    }
}
