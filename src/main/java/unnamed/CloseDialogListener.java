package unnamed;

import android.content.DialogInterface;

/** Cancel of a confirmation on the main list screen (8 clear list, 9 delete struck, 10 clear a category): closes it. */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener(int code) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
