package unnamed;

import android.view.View;

/** Posted by MiscUtils.attachFocusListeners: gives the first field the focus once it is laid out. */
public final class RequestFocusRunnable implements Runnable {
    public final View view;
    public final int mode;

    public RequestFocusRunnable(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
