package unnamed;

/**
 * Callback notified of dispatched source events and of newly created track periods.
 */
public interface SourceEventListener {
    void onEventDispatched(SourceEvent sourceEvent);

    void onPeriodCreated(TrackSource trackSource);
}
