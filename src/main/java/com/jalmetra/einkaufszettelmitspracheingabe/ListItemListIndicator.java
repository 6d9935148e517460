package com.jalmetra.einkaufszettelmitspracheingabe;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.List;

class ListItemListIndicator extends GenericTypeIndicator<List<ListItem>> {

    final MainListOwner outer;

    public ListItemListIndicator(MainListOwner outer){
        this.outer = outer;
    }
}
