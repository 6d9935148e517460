package unnamed;

import android.content.DialogInterface;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;

/**
 * Buttons of ItemActivity's questions: 0 save the changes, 1 leave without saving,
 * 2 delete the product from my items and leave.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ItemActivity activity;
    public final int mode;

    public ConfirmDialogListener(ItemActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.saveItem();
                break;
            case 1:
                activity.finish();
                break;
            default:
                activity.listHelper.removeItem(activity, activity.originalName);
                activity.finish();
        }
    }
}
