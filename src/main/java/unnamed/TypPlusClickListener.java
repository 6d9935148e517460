/*
 * Opens a text-input dialog whose title and text come from string resources and adds a Cancel
 * button. It is shown with the soft keyboard forced visible so typing can start at once.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * Plus button next to ItemActivity's unit spinner: asks for the name of a new unit
 * (TextInputCallback 1 stores it).
 */
public final class TypPlusClickListener implements View.OnClickListener {
    public final ItemActivity activity;

    public TypPlusClickListener(ItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String title = activity.getResources().getString(R.string.item_typ_new_title);
        String message = activity.getResources().getString(R.string.item_typ_new_text);
        // The builder is itself the input dialog. It receives this listener, the activity and mode
        // 1, and the entered text is handled there.
        AlertDialog.Builder builder = new TextInputCallback(this, activity, title, message, 1);
        builder.setNegativeButton(android.R.string.cancel, null);
        DialogUtils.showWithSoftInput(builder.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
