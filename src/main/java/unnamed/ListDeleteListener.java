/*
 * Removes a released list from the signed-in user's cloud node, rewrites the list of released
 * names from memory, and turns off the local synced flag.
 */
package unnamed;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncActivity;

/**
 * Delete icon of a released list: removes lists/<name>, writes list_names without it and stops
 * syncing the local list.
 */
public final class ListDeleteListener implements View.OnClickListener {
    public final SyncActivity activity;
    public final String listName;

    public ListDeleteListener(SyncActivity activity, String listName) {
        this.activity = activity;
        this.listName = listName;
    }

    @Override
    public final void onClick(View v) {
        // Each account's data sits under a node named by its user id.
        DatabaseReference userNode = FirebaseDatabase.getInstance().getReference().child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        userNode.child("lists").child(listName).removeValue();
        activity.syncedLists.remove(listName);
        // The whole in-memory list replaces list_names, so the name must be dropped from
        // syncedLists first or it would be written back.
        userNode.child("list_names").setValue(activity.syncedLists);
        // Only the flag changes; the local list and its entries stay.
        if (activity.listStore.isListSynced(activity, listName)) {
            activity.listStore.setListSynced(activity, listName, false);
        }
        activity.refreshListViews();
    }
}
