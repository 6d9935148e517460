package unnamed;

import android.content.DialogInterface;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/**
 * Dialog buttons of the main list screen. 8 cancels the colour picker and 10 an input dialog
 * (both only put the keyboard away); 9 confirms deleting the open list.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final MainListActivity activity;
    public final int mode;

    public ActivityDialogListener(MainListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 9) {
            activity.deleteList(activity.currentList);
        } else {
            UiUtils.hideKeyboard(activity);
        }
    }
}
