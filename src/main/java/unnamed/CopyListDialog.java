/*
 * Dialog that copies a list in MainListActivity, built on InputDialogBase with the source list's
 * name as the starting text. onTextEntered rejects a blank name or one already in use with a red
 * snackbar. Otherwise it creates the new list, fills it with the source's items, makes it the
 * current list, and rebuilds the side menu and the options menu.
 */
package unnamed;

import android.content.Context;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * Asks for a name, starting from initialText. Mode 1 copies the list named initialText under the
 * entered name and opens the copy.
 */
public final class CopyListDialog extends InputDialogBase {
    public final ListContextMenuListener owner;
    /**
     * Kept separately because the user edits the starting text into the new name.
     */
    public final String source;

    public CopyListDialog(ListContextMenuListener owner, Context context, String title, String hint, String initialText, int mode) {
        super(context, title, initialText, 0, null, hint);
        this.owner = owner;
        this.source = initialText;
    }

    @Override
    public boolean onTextEntered(String text) {
        MainListActivity act = owner.activity;
        UiUtils.hideKeyboard(act);
        if (text.trim().isEmpty()) {
            UiUtils.showSnackbar(act, act.findViewById(R.id.liste_root), act.findViewById(R.id.adlayout), act.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, act.getResources().getInteger(R.integer.snackbar_long));
            return true;
        }
        // Trimmed, so " Milk " and "Milk" count as the same name in listExists.
        String name = text.trim();
        if (act.listHelper.listExists(act, name)) {
            UiUtils.showSnackbar(act, act.findViewById(R.id.liste_root), act.findViewById(R.id.adlayout), act.getResources().getString(R.string.liste_vorhanden), R.color.snackbar_red, act.getResources().getInteger(R.integer.snackbar_long));
            return true;
        }
        // The new list is created first and then given the items read from the source list; the
        // source is only read.
        act.listHelper.insertList(act, name);
        act.listHelper.saveList(act, name, act.listHelper.getListItems(act, source));
        act.currentList = name;
        act.loadList(name);
        act.updateSideMenu();
        // The options menu is cleared and rebuilt by calling onCreateOptionsMenu directly, so its
        // items match the newly current list.
        act.optionsMenu.clear();
        act.onCreateOptionsMenu(act.optionsMenu);
        return true;
    }
}
