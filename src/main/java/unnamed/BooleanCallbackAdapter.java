/*
 * Forwards a boolean state change to one of two owners, chosen by mode. Mode 0 posts the value to
 * the dispatcher's handler as message 1 with a Boolean object, so it is handled on that handler's
 * thread. Any other mode pauses or resumes an AuthStateHolder's delayed task.
 */
package unnamed;

import android.os.Handler;

public final class BooleanCallbackAdapter implements BooleanStateListener {
    public final int mode;
    public final Object owner;

    public BooleanCallbackAdapter(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onStateChanged(boolean z) {
        switch (this.mode) {
            case 0:
                MessageDispatcher dispatcher = (MessageDispatcher) this.owner;
                Handler handler = dispatcher.handler;
                handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
                return;
            default:
                AuthStateHolder authStateHolder = (AuthStateHolder) this.owner;
                // True marks the holder paused and removes the task's pending callback, so nothing
                // runs while paused.
                if (z) {
                    authStateHolder.paused = true;
                    DelayedTask delayedTask = ((AuthStateHolder) this.owner).delayedTask;
                    delayedTask.handler.removeCallbacks(delayedTask.task);
                    return;
                }
                authStateHolder.paused = false;
                AuthStateHolder authStateHolder2 = (AuthStateHolder) this.owner;
                // False resumes and reschedules only when work is pending. For example,
                // pendingCount 0 leaves the task unscheduled, while 2 schedules it again.
                if (authStateHolder2.pendingCount <= 0 || authStateHolder2.paused) {
                    return;
                }
                ((AuthStateHolder) this.owner).delayedTask.schedule();
                return;
        }
    }
}
