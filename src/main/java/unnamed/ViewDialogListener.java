package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalmetra.offerista.OfferistaViewerActivity;

import java.util.Collections;

/**
 * Kind 5: OK of the typed-entry dialog of OfferistaViewerActivity: the entry goes to the list chosen
 * before (SpeechInputMenuListener), with the same rules as spoken entries.
 */
public final class ViewDialogListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final int kind;
    public final OfferistaViewerActivity activity;

    public ViewDialogListener(EditText input, int kind, OfferistaViewerActivity activity) {
        this.input = input;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString().trim();
        UiUtils.hideKeyboard(activity);
        if (name.length() > 0) {
            activity.addSpokenItems(activity.listId, activity.listStore.getListItems(activity, activity.listId), Collections.singletonList(name));
        }
    }
}
