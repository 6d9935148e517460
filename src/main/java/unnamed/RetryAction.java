/*
 * Task that resubmits its stored request to the scheduler's executor unless the scheduler's
 * cancelled flag is set; toString labels it by service entry name and session state.
 */
package unnamed;

public final class RetryAction implements Task2 {
    public final Dispatcher3 scheduler;
    public final ServiceLocator request;

    public RetryAction(Dispatcher3 scheduler, ServiceLocator serviceLocator) {
        this.scheduler = scheduler;
        this.request = serviceLocator;
    }

    @Override
    public final void run() {
        if (this.scheduler.cancelled.get()) {
            return;
        }
        this.scheduler.executor.submit(this.request);
    }

    @Override
    public final String toString() {
        ServiceLocator serviceLocator = this.request;
        // Casts entry and session to concrete types; any other runtime type throws
        // ClassCastException.
        return ((ServiceEntry) serviceLocator.entry).name + ": " + DialogUtils.segment(5) + ": " + ((Session_ProtoBufSerializer) serviceLocator.session).state.describe(true);
    }
}
