/*
 * Turns result and completion callbacks into signals for a single listener and ignores every
 * lifecycle hook. The notified flag is shared so that the first call to onResult or notifyOnce
 * sends DONE and later calls skip it, while notifyFailure sends ID_29 on every call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotSignal implements SignalCallbacks {

    public final AtomicBoolean loaded;
    public final SignalListener listener;
    /**
     * Shared gate for onResult and notifyOnce; once true, DONE is not sent again by either.
     */
    public final AtomicBoolean notified;

    public OneShotSignal(SignalListener listener) {
        this.notified = new AtomicBoolean(false);
        this.loaded = new AtomicBoolean(false);
        this.listener = listener;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onResult(int data) {
        // loaded is set on every result, even when DONE was already sent; the data argument is
        // never read.
        this.loaded.set(true);
        if (!this.notified.get()) {
            this.notified.set(true);
            this.listener.onSignal(CompletionEvents.DONE);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void notifyFailure() {
        // Not gated by notified and does not set it, so every call signals again and DONE can
        // still follow later.
        this.listener.onSignal(MultiPurposeFactory.ID_29);
    }

    @Override
    public final void notifyOnce() {
        if (!this.notified.get()) {
            this.notified.set(true);
            this.listener.onSignal(CompletionEvents.DONE);
        }
    }
}
