package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The older screens' preferences and their lists kept in preferences: "listen" holds the list
 * names, the key of each list its items and "&lt;list&gt;_strike" its struck items, all joined by
 * ';'.
 */
public class PreferenceHolder {

    public SharedPreferences preferences;

    private List<String> entries(String key) {
        ArrayList<String> entries = new ArrayList<>(Arrays.asList(preferences.getString(key, "").split(";")));
        entries.removeAll(Collections.singleton(""));
        return entries;
    }

    private void store(String key, List<String> entries) {
        preferences.edit().putString(key, TextUtils.join(";", entries)).commit();
    }

    /** Appends the item to the list. */
    public void addItem(Context context, String list, String item) {
        List<String> items = entries(list);
        items.add(item);
        store(list, items);
    }

    /** Sorts the list's items by name, case ignored. */
    public void sortAlphabetically(String list) {
        List<String> items = entries(list);
        Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
        store(list, items);
    }

    /** Moves the list's struck items to its end, keeping the order within both parts. */
    public void moveToEnd(String list) {
        List<String> items = entries(list);
        List<String> struck = entries(list + "_strike");
        List<String> moved = new ArrayList<>();
        for (String item : items) {
            if (!struck.contains(item)) moved.add(item);
        }
        for (String item : items) {
            if (struck.contains(item)) moved.add(item);
        }
        store(list, moved);
    }
}
