package unnamed;

import android.content.DialogInterface;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

import java.util.ArrayList;

/**
 * Buttons of the dialogs opened from the main list's menus. 1 confirms "delete struck entries"
 * (with undo); 0, 2, 3 and 4 cancel the rename, new list, copy list and new-from-history dialogs,
 * which opened the keyboard.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final ListContextMenuListener owner;
    public final int action;

    public ActionClickListener(ListContextMenuListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainListActivity activity = owner.activity;
        if (action != 1) {
            UiUtils.hideKeyboard(activity);
            return;
        }
        activity.showUndoDeleteSnackbar(new ArrayList<>(activity.items));
        ArrayList<ListItem> items = activity.items;
        for (int i = items.size() - 1; i > -1; i--) {
            if (items.get(i).getType() == 0 && items.get(i).getStrike()) {
                items.remove(i);
            }
        }
        activity.itemsAdapter.notifyDataSetChanged();
        activity.listHelper.saveList(activity, activity.currentList, items);
        activity.uploadListToFirebase(activity.currentList);
        activity.updateSideMenu();
        activity.updateEmptyState(true);
    }
}
