package unnamed;

import android.content.DialogInterface;
import android.util.Log;

/** Notes that a confirmation of the main list screen was closed (1: clearing a category). */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int code;

    public DialogDismissListener(int code) {
        this.code = code;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.i("DEBUG", "Dialog dismissed: " + code);
    }
}
