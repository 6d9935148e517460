package unnamed;

import android.content.DialogInterface;

import com.jalmetra.einkaufszettelmitspracheingabe.Create_categorie_Activity;

/**
 * Cancel of the colour picker dialog of Create_categorie_Activity: closes it, the colour stays.
 */
public final class ColorPickerCancelListener implements DialogInterface.OnClickListener {
    public final Create_categorie_Activity activity;
    public final int mode;

    public ColorPickerCancelListener(Create_categorie_Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
