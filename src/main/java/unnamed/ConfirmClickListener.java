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
                ArrayList<ListItem> tmpList = new ArrayList<>(owner.menuHandler.activity.items);
                owner.menuHandler.activity.showUndoDeleteSnackbar(tmpList);
                owner.menuHandler.activity.items.clear();
                owner.menuHandler.activity.listHelper.clearList(owner.menuHandler.activity, owner.menuHandler.activity.currentList);
                owner.menuHandler.activity.itemsAdapter.notifyDataSetChanged();
                owner.menuHandler.activity.updateSideMenu();
                owner.menuHandler.activity.uploadListToFirebase(owner.menuHandler.activity.currentList);
                owner.menuHandler.activity.updateEmptyState(true);
                break;
            default:
                ArrayList<ListItem> wipedTagsBackup = new ArrayList<>(owner.menuHandler.activity.items);
                owner.menuHandler.activity.showUndoDeleteSnackbar(wipedTagsBackup);
                ArrayList<ListItem> remainingTagsList = new ArrayList<>();
                for (int i = 0; i < owner.menuHandler.activity.items.size(); i++) {
                    ListItem currentItem = (ListItem) owner.menuHandler.activity.items.get(i);
                    if (currentItem.getType() == 1) {
                        remainingTagsList.add(currentItem);
                    }
                }
                owner.menuHandler.activity.items.clear();
                owner.menuHandler.activity.items.addAll(remainingTagsList);
                owner.menuHandler.activity.itemsAdapter.notifyDataSetChanged();
                MainListActivity activity = owner.menuHandler.activity;
                activity.listHelper.saveList(activity, activity.currentList, activity.items);
                owner.menuHandler.activity.updateSideMenu();
                owner.menuHandler.activity.uploadListToFirebase(owner.menuHandler.activity.currentList);
                owner.menuHandler.activity.updateEmptyState(true);
                break;
        }
    }
}
