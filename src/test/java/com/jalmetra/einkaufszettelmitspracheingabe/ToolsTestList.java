/*
 * Builds the fixture list for the screen tests: it creates the list named by NAME through
 * ListHelper, saves four ListItem entries into it, and returns an Intent for the given screen
 * class that carries the list name.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.ListHelper;

/** The list the tool screens' tests open: "Einkauf" with an item, a category and a struck item. */
final class ToolsTestList {

    static final String NAME = "Einkauf";

    static Intent make(Context context, Class<?> screen) {
        ListHelper helper = new ListHelper();
        helper.insertList(context, NAME);
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem("Milch", 0, false, false, 0, 2f, "l", 1.5f, true));
        items.add(new ListItem("Obst", 1, false, false, 0xFF00AA00, 0f, "", 0f, true));
        items.add(new ListItem("Äpfel", 0, true, false, 0, 0f, "", 2f, true));
        items.add(new ListItem("Brot", 0, false, false, 0, 1f, "Stück", 0f, true));
        helper.saveList(context, NAME, items);
        // The Intent only names the list under "liste"; the items reach the screen through what
        // saveList stored, not through extras.
        return new Intent(context, screen).putExtra("liste", NAME);
    }
}
