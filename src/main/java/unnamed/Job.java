/*
 * Declares three result-returning operations, cancellation with a cause, and a shared constant h
 * taken from wi.a.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Job extends ResultTransformer {

    Object g();

    Object f(am coroutineReceiver);

    Object c(JobSuspendFunction jobSuspendFunction);

    void cancel(CancellationException cause);

    wi h = wi.a;

}
