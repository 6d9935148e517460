/*
 * A single shared handle that ignores dispose, refuses cancellation and reports no parent job.
 */
package unnamed;

public final class NonDisposableHandle implements DisposableHandle, ChildJob2 {
    public static final NonDisposableHandle instance = new NonDisposableHandle();

    @Override
    public final boolean cancel(Throwable cause) {
        // Returning false tells the caller that the cancellation was not handled here.
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final CoroutineJob getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
