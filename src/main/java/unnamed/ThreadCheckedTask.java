/*
 * Runnable that, only when run on its owner's thread, signals the owner with -1 and the default
 * signal and then releases it; on any other thread it does nothing.
 */
package unnamed;

public final class ThreadCheckedTask implements Runnable {
    public final int variant;
    public final WorkerThreadState owner;

    public ThreadCheckedTask(WorkerThreadState state, int i) {
        this.variant = i;
        this.owner = state;
    }

    @Override
    public final void run() {
        int i = this.variant;
        WorkerSignal signal = WorkerSignal.DEFAULT;
        WorkerThreadState state = this.owner;
        // Both variants take the same path, so the variant value does not change behavior.
        switch (i) {
            case 0:
                if (Thread.currentThread() == state.thread) {
                    state.signal(-1, signal);
                    state.release();
                    return;
                }
                return;
            default:
                if (Thread.currentThread() == state.thread) {
                    state.signal(-1, signal);
                    state.release();
                    return;
                }
                return;
        }
    }
}
