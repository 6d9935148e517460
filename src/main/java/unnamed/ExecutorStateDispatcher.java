/*
 * Forwards background and foreground changes from AppStateEvent to a WebViewWrapper on the given
 * executor. It only forwards when the stateDispatchEnabled flag is on and the state differs from
 * the last one recorded.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorStateDispatcher implements StateListener {
    public final WebViewWrapper listener;
    public final Executor executor;
    /**
     * Starts empty, so the first event in either direction is always dispatched.
     */
    public final AtomicReference lastFlag = new AtomicReference<>();

    public ExecutorStateDispatcher(WebViewWrapper listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
    @Override
    public final void dispatchState(AppStateEvent state) {
        synchronized (this) {
            final WebViewWrapper listener = this.listener;
            if (listener == null || !((Boolean) RuntimeSettings.instance.flagStore.get(Flags.stateDispatchEnabled)).booleanValue()) {
                return;
            }
            boolean newBackground = state.background;
            AtomicReference box = this.lastFlag;
            Boolean newFlag;
            ListenerCallback dispatchTask;
            // The listener is only notified when the stored flag actually changes.
            if (newBackground) {
                newFlag = Boolean.TRUE;
                // getAndSet records the state even when it is unchanged. The check and the
                // dispatch both happen under the object's lock.
                if (newFlag.equals(box.getAndSet(newFlag))) {
                    return;
                }
                dispatchTask = new ListenerCallback(listener, 3);
            } else {
                newFlag = Boolean.FALSE;
                if (newFlag.equals(box.getAndSet(newFlag))) {
                    return;
                }
                dispatchTask = new ListenerCallback(listener, 2);
            }
            this.executor.execute(dispatchTask);
        }
    }
}
