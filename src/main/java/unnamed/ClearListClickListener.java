/*
 * Reacts to the confirm button of a clear-list dialog for the owning MainListActivity. If any item
 * in the activity's list has type 1, it opens a follow-up yes/no dialog and leaves the list
 * untouched. That dialog's two buttons are ConfirmClickListener instances carrying codes 0 and 1.
 * Otherwise it snapshots the list for undo and empties it. It then refreshes the adapter, saves,
 * updates the side menu, uploads and updates the empty state, in that order.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

public final class ClearListClickListener implements DialogInterface.OnClickListener {
    public final ListContextMenuListener contextMenuListener;

    public ClearListClickListener(ListContextMenuListener contextMenuListener) {
        this.contextMenuListener = contextMenuListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainListActivity activity = this.contextMenuListener.activity;
        ArrayList<ListItem> list = activity.items;
        Log.i("DEBUG", "ListHelper | ListHasCategories()");
        // Stops at the first type-1 item found; the return below means the clearing steps run only
        // when the list holds no such item.
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getType() == 1) {
                // The list has categories: ask whether they should be cleared as well
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStandard);
                builder.setMessage(R.string.clear_also_cats);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton(R.string.misc_yes, new ConfirmClickListener(this, 0));
                builder.setNegativeButton(R.string.misc_no, new ConfirmClickListener(this, 1));
                builder.show();
                return;
            }
        }
        // A copy is passed so the undo snapshot keeps the old entries after clear() below empties
        // the shared list.
        activity.showUndoDeleteSnackbar(new ArrayList<>(activity.items));
        ArrayList<ListItem> arrayList = new ArrayList<>();
        // Only type-1 items survive the clear; because the first loop already returned on any
        // type-1 item, this pass keeps none here and the list ends empty.
        for (int i2 = 0; i2 < activity.items.size(); i2++) {
            ListItem listItem = activity.items.get(i2);
            if (listItem.getType() == 1) {
                arrayList.add(listItem);
            }
        }
        activity.items.clear();
        activity.items.addAll(arrayList);
        activity.itemsAdapter.notifyDataSetChanged();
        // saveList receives the already-cleared items list, after the adapter has been told about
        // the change.
        activity.listHelper.saveList(activity, activity.currentList, activity.items);
        activity.updateSideMenu();
        activity.uploadListToFirebase(activity.currentList);
        activity.updateEmptyState(true);
    }
}
