/*
 * Runnable that, when run, prepares an item on a playback host and then submits it with the stored
 * value and flag. The mode field is stored, yet every mode takes the same two steps.
 */
package unnamed;

public final class PendingTask implements Runnable {
    public final int mode;

    public final PendingItem item;

    public final long value;

    public final boolean flag;

    public final PlaybackHost host;

    public PendingTask(PlaybackHost playbackHost, PendingItem pendingItem, long value, boolean flag, int mode) {
        this.mode = mode;
        this.item = pendingItem;
        this.value = value;
        this.flag = flag;
        this.host = playbackHost;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                // prepare always runs before submit for the same item.
                host.prepare(item);
                host.submit(item, value, flag);
                break;
            }

            case 0: {
                host.prepare(item);
                host.submit(item, value, flag);
                break;
            }
        }
    }
}
