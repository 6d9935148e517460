/*
 * Adapter subclass that passes all ten collaborators to its ProxyAdapter parent and keeps its own
 * reference to the delegate so that notifyDelegate can send it a NOTIFY event.
 */
package unnamed;

public final class ProxyAdapterImpl extends ProxyAdapter {
    public final AdapterDelegate delegate;

    public ProxyAdapterImpl(AdapterConfig config, AdapterClock clock, AdapterLogger logger, AdapterStorage storage, AdapterCache cache, AdapterMetrics metrics, AdapterNetwork network, AdapterScheduler scheduler, AdapterDelegate delegate, AdapterMonitor monitor) {
        super(config, clock, logger, storage, cache, metrics, network, scheduler, delegate, monitor);
        this.delegate = delegate;
    }

    @Override
    public final void notifyDelegate() {
        this.delegate.onEvent(DelegateEvent.NOTIFY);
    }
}
