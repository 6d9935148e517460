/*
 * Keeps one list's sync setting in step with its switch and, when the switch is turned on, pulls
 * that list once from the Realtime Database into local storage. onCheckedChanged first records the
 * new setting in the activity's listStore, then, only for "on", registers this object for a single
 * read of the user's "lists" node for that name. onDataChange stores the read result locally, and
 * onCancelled shows an error snackbar.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncActivity;

import java.util.ArrayList;

/**
 * Switch of a released list: on, the list is synced on this device and its stored entries are
 * fetched once into the local list; off, the local list stays as it is and is no longer synced.
 */
public final class ListSwitchListener implements CompoundButton.OnCheckedChangeListener, ValueEventListener {
    public final SyncActivity activity;
    public final Switch syncSwitch;
    public final String listName;

    public ListSwitchListener(SyncActivity activity, Switch syncSwitch, String listName) {
        this.activity = activity;
        this.syncSwitch = syncSwitch;
        this.listName = listName;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setting is stored before the read starts, whatever the new state.
        activity.listStore.setListSynced(activity, listName, isChecked);
        if (isChecked) {
            // The path starts with the current user's uid, so a signed-in user is required here.
            FirebaseDatabase.getInstance().getReference().child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("lists").child(listName).addListenerForSingleValueEvent(this);
        }
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // The anonymous subclass keeps the generic element type at runtime so the snapshot can be
        // turned into a list of ListItem.
        ArrayList<ListItem> items = snapshot.getValue(new GenericTypeIndicator<ArrayList<ListItem>>() {
        });
        // If nothing is stored under that name, the snapshot value is null and the local list is
        // saved as empty, so its old entries are replaced.
        activity.listStore.saveList(activity, listName, items == null ? new ArrayList<ListItem>() : items);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // The database error message is appended in parentheses after the localized text.
        UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_activity_root), null,
                activity.getResources().getString(R.string.sync_error) + " (" + error.getMessage() + ")", R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
    }
}
