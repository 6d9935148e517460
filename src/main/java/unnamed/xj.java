/*
 * Holds a channel coroutine G. When q is called, it passes G a throwable that G builds from this
 * handler's job, and p returns true for every instance.
 */
package unnamed;

public final class xj extends nl0 {
    public final mi G;

    public xj(mi channelCoroutine) {
        this.G = channelCoroutine;
    }

    @Override
    public final boolean p() {
        return true;
    }

    @Override
    public final void q(Throwable th) {
        am0 job = o();
        mi channelCoroutine = this.G;
        Throwable cancellationException = channelCoroutine.q(job);
        // G.d runs when G.y() is false, or when y() is true but the yy in G's field d returns
        // false from p. G.o then runs only when y() is false.
        if (!channelCoroutine.y() ? true : !((yy) channelCoroutine.d).p(cancellationException)) {
            channelCoroutine.d(cancellationException);
            if (!channelCoroutine.y()) {
                channelCoroutine.o();
            }
        }
    }
}
