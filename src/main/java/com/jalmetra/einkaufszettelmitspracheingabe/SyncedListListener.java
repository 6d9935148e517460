package com.jalmetra.einkaufszettelmitspracheingabe;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import android.util.Log;

import java.util.List;

/**
 * Listens to the cloud copy of the open synced list: a change made there (on another device)
 * replaces the entries of the open list and is saved on this device.
 */
public class SyncedListListener implements ValueEventListener {

    public final MainListActivity activity;
    public final String listName;

    public SyncedListListener(MainListActivity activity, String listName) {
        this.activity = activity;
        this.listName = listName;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        List<ListItem> remote = snapshot.getValue(new ListItemListIndicator(this));
        if (remote == null || !listName.equals(activity.currentList)) {
            return;
        }
        Log.i("FIREBASESYNC", "Download List: " + listName);
        activity.items.clear();
        activity.items.addAll(remote);
        activity.listHelper.saveList(activity, listName, activity.items);
        activity.itemsAdapter.notifyDataSetChanged();
        activity.updateSideMenu();
        activity.updateEmptyState(true);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.i("FIREBASESYNC", "Listener cancelled: " + listName);
    }
}
