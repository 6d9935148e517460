package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Kind 11: cancel of the typed-entry dialog of OfferistaViewerActivity: closes the keyboard the
 * dialog had forced open.
 */
public final class ContextDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ContextDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UiUtils.hideKeyboard(activity);
    }
}
