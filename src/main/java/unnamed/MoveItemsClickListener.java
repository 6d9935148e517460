package unnamed;

import android.content.DialogInterface;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

import java.util.ArrayList;

/**
 * Confirms clearing a category (context entry 111): the entries below it, from nextIndex up to the
 * next category, are deleted; the snapshot taken before is offered for undo.
 */
public final class MoveItemsClickListener implements DialogInterface.OnClickListener {
    public final ListContextMenuListener owner;
    public final int nextIndex;
    public final ArrayList snapshot;

    public MoveItemsClickListener(ListContextMenuListener owner, int nextIndex, ArrayList snapshot) {
        this.owner = owner;
        this.nextIndex = nextIndex;
        this.snapshot = snapshot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainListActivity activity = owner.activity;
        activity.showUndoDeleteSnackbar(snapshot);
        while (nextIndex < activity.items.size() && activity.items.get(nextIndex).getType() == 0) {
            activity.items.remove(nextIndex);
        }
        activity.itemsAdapter.notifyDataSetChanged();
        activity.listHelper.saveList(activity, activity.currentList, activity.items);
        activity.uploadListToFirebase(activity.currentList);
        activity.updateSideMenu();
        activity.updateEmptyState(true);
    }
}
