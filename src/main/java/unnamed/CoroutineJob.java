/*
 * Contract for a cancellable job that can be started, joined, observed through completion handlers
 * that return a DisposableHandle, and linked to child jobs through attachChild.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends CoroutineContextElement {
    boolean start();

    boolean isCancelled();

    boolean isActive();

    Object join(JobSuspendFunction j);

    void cancel(CancellationException cE);

    DisposableHandle invokeOnCompletion(CompletionHandler cH);

    DisposableHandle invokeOnCompletion(boolean b, boolean b2, CompletionHandler invoke);

    CancellationException getCancellationException();

    ChildSequence getChildren();

    ChildJob2 attachChild(ChildJob childJob);
}
