/*
 * Disposable handle that exposes its parent CoroutineJob and accepts a cancellation cause through
 * notifyCancelled.
 */
package unnamed;

public interface ChildJob2 extends DisposableHandle {
    boolean notifyCancelled(Throwable throwable);
    CoroutineJob getParent();
}
