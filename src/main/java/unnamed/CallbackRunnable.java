/*
 * Routes the two BaseCallback hooks by an integer kind set at construction, and treats the payload
 * as a flag, an action object or a pending task depending on that kind. onCallback handles every
 * kind, while onRelease acts only for kind 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackRunnable extends BaseCallback {
    public final Object payload;
    public final int kind;

    public CallbackRunnable(Object obj, int i) {
        super();
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void onCallback() {
        // Kind 0 does nothing here, kind 1 sets the AtomicBoolean to true, kinds 2 to 4 run their
        // action, and unknown kinds run a FinishAction as kind 3 does.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                ((AtomicBoolean) this.payload).set(true);
                break;
            case 2:
                ((DoneAction) this.payload).execute();
                return;
            case 3:
                ((FinishAction) this.payload).execute();
                return;
            case 4:
                ((ReleaseAction) this.payload).execute();
                return;
            default:
                ((FinishAction) this.payload).execute();
                return;
        }
    }

    @Override
    public void onRelease() {
        // On release a kind 0 PendingTask is dispatched through its handler, but only while its
        // state reports active.
        switch (this.kind) {
            case 0:
                PendingTask task = (PendingTask) this.payload;
                if (task.state.isActive()) {
                    task.handler.dispatch();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
