/*
 * Runnable that calls `execute()` and records any Exception as a failure on its
 * TaskCompletionSource, if one was given. Completing the task with a result is left to
 * `execute()`.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    private final TaskCompletionSource taskSource;

    public TaskRunnable(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    /**
     * `trySetException` does nothing if the task is already complete. With no source, from the
     * no-argument constructor, failures are dropped.
     */
    public void setFailure(Exception exc) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        if (taskCompletionSource != null) {
            taskCompletionSource.trySetException(exc);
        }
    }

    public abstract void execute();

    public final TaskCompletionSource getTaskSource() {
        return this.taskSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only Exception is caught, so Errors still propagate out of `run`.
        try {
            execute();
        } catch (Exception e) {
            setFailure(e);
        }
    }

    public TaskRunnable() {
        this.taskSource = null;
    }
}
