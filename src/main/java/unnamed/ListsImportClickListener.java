package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * The OK button of the "new list from several lists" dialog: asks for the new list's name;
 * TextInputCallback mode 3 then joins the checked lists into it.
 */
public final class ListsImportClickListener implements View.OnClickListener {
    public final ListContextMenuListener menuHolder;
    public final Dialog dialog;

    public ListsImportClickListener(ListContextMenuListener menuHolder, Dialog dialog) {
        this.menuHolder = menuHolder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainListActivity activity = menuHolder.activity;
        TextInputCallback input = new TextInputCallback(this, activity, activity.getResources().getString(R.string.prompt_liste_title), activity.getResources().getString(R.string.prompt_liste_text), 3);
        input.setNegativeButton(android.R.string.cancel, new ActivityDialogListener(activity, 10));
        DialogUtils.showWithSoftInput(input.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
