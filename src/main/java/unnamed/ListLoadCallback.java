/*
 * Keeps SyncActivity's released lists in step with the account's list_names node: each snapshot
 * replaces syncedLists and rebuilds the rows, and a cancelled read ends the loading state and
 * shows an error.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncActivity;

/**
 * Listens to the account's list_names: the released lists replace syncedLists and the rows are
 * rebuilt.
 */
public final class ListLoadCallback implements ValueEventListener {
    public final SyncActivity activity;
    public final int kind;

    public ListLoadCallback(SyncActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Each snapshot holds the full set of names, so clearing first drops names removed
        // elsewhere.
        activity.syncedLists.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            activity.syncedLists.add(child.getValue(String.class));
        }
        activity.refreshListViews();
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // On failure the loading state ends and a long red snackbar shows the sync error with the
        // database's message.
        activity.setLoading(false);
        UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_activity_root), null,
                activity.getResources().getString(R.string.sync_error) + " (" + error.getMessage() + ")", R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
    }
}
