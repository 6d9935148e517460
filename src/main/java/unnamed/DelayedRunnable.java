/*
 * Pairs a delay kept by DelayedBase with a TaskRunnable; running it runs the task, and toString
 * appends the task's text.
 */
package unnamed;

public final class DelayedRunnable extends DelayedBase {
    public final TaskRunnable task;

    public DelayedRunnable(long delay, TaskRunnable task) {
        super(delay);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
