package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.jalmetra.einkaufszettelmitspracheingabe.Import_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

/**
 * A dialog button of one of several screens; the kind selects the branch and the owner's type.
 * 2: cancel of Import_Activity's recipe-name dialog (owner the activity).
 * 3: OK of MainListActivity's typed-entry dialog (view the input line, owner the activity).
 * 4: OK of MainListActivity's colour picker (view the colour preview, owner the activity).
 * 18: OK of the thanks dialog of RemoveAdsActivity (owner the activity).
 * 20: cancel of the ingredient dialog of a recipe (owner RezeptMenuClickListener).
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;
    public final TextView view;

    public DialogButtonListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.view = null;
    }

    public DialogButtonListener(TextView view, int kind, Object owner) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                // the recipe entry forced the keyboard open for the dialog
                UiUtils.hideKeyboard((Import_Activity) owner);
                return;
            case 3:
                // the typed text may hold several entries, split like spoken ones
                ((MainListActivity) owner).addTypedText(view.getText().toString());
                UiUtils.hideKeyboard((MainListActivity) owner);
                return;
            case 4:
                // the picked colour becomes the category colour and is shown in the preview
                MainListActivity colorActivity = (MainListActivity) owner;
                colorActivity.selectedColor = colorActivity.colorPicker.getColor();
                view.setBackgroundColor(colorActivity.selectedColor);
                return;
            case 18:
                // OK of RemoveAdsActivity's thanks dialog: back to the list
                ((RemoveAdsActivity) owner).finish();
                return;
            case 20:
                // the menu forced the keyboard open for the dialog
                UiUtils.hideKeyboard(((RezeptMenuClickListener) owner).activity);
                return;
        }
    }
}
