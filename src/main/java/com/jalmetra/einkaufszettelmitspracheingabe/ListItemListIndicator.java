/*
 * Passes the generic type List<ListItem> to Firebase Realtime Database reads, and stores the given
 * SyncedListListener.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.List;

class ListItemListIndicator extends GenericTypeIndicator<List<ListItem>> {

    final SyncedListListener outer;

    public ListItemListIndicator(SyncedListListener outer){
        this.outer = outer;
    }
}
