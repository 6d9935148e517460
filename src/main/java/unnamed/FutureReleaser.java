/*
 * A Runnable that copies a listenable future's result into the FutureState that was waiting on it,
 * then completes that state.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureReleaser implements Runnable {
    public final FutureState owner;
    public final ListenableFuture future;

    public FutureReleaser(FutureState owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run() {
        // If the owner's value no longer points at this releaser, another completion already
        // happened and the run does nothing.
        if (this.owner.value == this) {
            Object v = FutureState.getFutureValue(this.future);
            // The compare-and-set swaps this releaser for the value only if no other thread got
            // there first, so complete runs at most once per releaser.
            if (AtomicOps.helper.casValue(this.owner, this, v)) {
                FutureState.complete(this.owner, false);
            }
        }
    }
}
