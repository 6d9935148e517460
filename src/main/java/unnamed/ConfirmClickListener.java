/*
 * Handles a dialog click for the list activity reached through owner.contextMenuListener.activity.
 * Action 0 empties the whole current list; any other action keeps only items of type 1. Both paths
 * first pass a copy of the items to the undo snackbar. They then change the in-memory list,
 * persist it, refresh the adapter and side menu, upload the list and update the empty state.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

import java.util.ArrayList;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ClearListClickListener owner;

    public ConfirmClickListener(ClearListClickListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // The copy is taken before clear(), so the undo snackbar gets the old items rather
                // than the emptied list.
                ArrayList<ListItem> tmpList = new ArrayList<>(owner.contextMenuListener.activity.items);
                owner.contextMenuListener.activity.showUndoDeleteSnackbar(tmpList);
                owner.contextMenuListener.activity.items.clear();
                // Also clears the stored copy of currentList, so the wipe lasts beyond the
                // in-memory list.
                owner.contextMenuListener.activity.listHelper.clearList(owner.contextMenuListener.activity, owner.contextMenuListener.activity.currentList);
                owner.contextMenuListener.activity.itemsAdapter.notifyDataSetChanged();
                owner.contextMenuListener.activity.updateSideMenu();
                owner.contextMenuListener.activity.uploadListToFirebase(owner.contextMenuListener.activity.currentList);
                owner.contextMenuListener.activity.updateEmptyState(true);
                break;
            default:
                // As in case 0, the backup is copied before the list is rebuilt, so undo can
                // restore the items that get dropped.
                ArrayList<ListItem> wipedTagsBackup = new ArrayList<>(owner.contextMenuListener.activity.items);
                owner.contextMenuListener.activity.showUndoDeleteSnackbar(wipedTagsBackup);
                ArrayList<ListItem> remainingTagsList = new ArrayList<>();
                for (int i = 0; i < owner.contextMenuListener.activity.items.size(); i++) {
                    ListItem currentItem = owner.contextMenuListener.activity.items.get(i);
                    // Only type-1 items survive. With item types [0,1,0,1], the list becomes the
                    // two type-1 items in their original order.
                    if (currentItem.getType() == 1) {
                        remainingTagsList.add(currentItem);
                    }
                }
                // The same list object is cleared and refilled rather than replaced, so every
                // existing reference to it, the adapter's included, sees the filtered contents.
                owner.contextMenuListener.activity.items.clear();
                owner.contextMenuListener.activity.items.addAll(remainingTagsList);
                owner.contextMenuListener.activity.itemsAdapter.notifyDataSetChanged();
                MainListActivity activity = owner.contextMenuListener.activity;
                // Saves the filtered items under currentList, where case 0 calls clearList
                // instead.
                activity.listHelper.saveList(activity, activity.currentList, activity.items);
                owner.contextMenuListener.activity.updateSideMenu();
                owner.contextMenuListener.activity.uploadListToFirebase(owner.contextMenuListener.activity.currentList);
                owner.contextMenuListener.activity.updateEmptyState(true);
                break;
        }
    }
}
