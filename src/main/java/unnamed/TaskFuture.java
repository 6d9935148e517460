/*
 * Wraps a Callable in a CallableTask bound to this future and runs it at most once through run().
 * The task reference is cleared after running or when the future completes. While held, it is
 * shown in pendingToString. If wasInterrupted() reports true on completion, the task is
 * interrupted.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class TaskFuture extends AbstractFutureBase implements RunnableFuture {
    public volatile RunnableTask task;

    public TaskFuture(Callable callable) {
        this.task = new CallableTask(this, callable);
    }

    @Override // unnamed.AbstractFutureBase
    public final String pendingToString() {
        RunnableTask currentTask = this.task;
        if (currentTask != null) {
            return "task=[" + currentTask + "]";
        }
        return super.pendingToString();
    }

    @Override // java.lang.Runnable
    public final void run() {
        RunnableTask currentTask = this.task;
        if (currentTask != null) {
            currentTask.run();
        }
        // Clearing the reference makes any later run() call do nothing and drops the callable.
        this.task = null;
    }

    @Override // unnamed.AbstractFutureBase
    public final void afterDone() {
        RunnableTask currentTask;
        if (wasInterrupted() && (currentTask = this.task) != null) {
            currentTask.interrupt();
        }
        this.task = null;
    }

    /**
     * Leaves task null, so run() does nothing and pendingToString falls back to the base class.
     */
    public TaskFuture() {
    }
}
