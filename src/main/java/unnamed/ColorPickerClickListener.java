package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.jalmetra.einkaufszettelmitspracheingabe.Create_categorie_Activity;

/**
 * OK of the colour picker dialog of Create_categorie_Activity: takes the picked colour as the
 * category colour and shows it on the preview.
 */
public final class ColorPickerClickListener implements DialogInterface.OnClickListener {
    public final TextView preview;
    public final int mode;
    public final Create_categorie_Activity activity;

    public ColorPickerClickListener(TextView preview, int mode, Create_categorie_Activity activity) {
        this.preview = preview;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.categoryColor = activity.colorPickerView.getColor();
        preview.setBackgroundColor(activity.categoryColor);
    }
}
