package unnamed;

import android.widget.RadioButton;

/**
 * Run on the UI thread by Font_Activity's loader (DispatchRunnable 5): checks the button of the
 * saved font (mode 0) or, with no saved font, the standard entry (mode 1).
 */
public final class ViewUpdater implements Runnable {
    public final RadioButton button;
    public final int mode;

    public ViewUpdater(RadioButton button, int mode) {
        this.button = button;
        this.mode = mode;
    }

    @Override
    public final void run() {
        button.setChecked(true);
    }
}
