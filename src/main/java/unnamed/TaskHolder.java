package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskHolder extends BaseFuture {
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
