/*
 * Future that keeps a Task while it is pending, drops it once the future is done, and uses the
 * task's string form in its pending description.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.AbstractFuture;

public final class TaskHolder extends AbstractFuture {
    public Task task;

    @Override
    public final void afterDone() {
        task = null;
    }

    @Override
    public final String pendingToString() {
        Task current = task;
        return current == null ? "" : current.toString();
    }
}
