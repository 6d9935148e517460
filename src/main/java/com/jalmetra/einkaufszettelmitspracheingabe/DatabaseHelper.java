package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Context;

import unnamed.ItemDbHelper;

/**
 * The database of the older screens (tables sync, history, barcodes): the app's database ekz_db,
 * which holds those tables too.
 */
public class DatabaseHelper extends ItemDbHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }
}
