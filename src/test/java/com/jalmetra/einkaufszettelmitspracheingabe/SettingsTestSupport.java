package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Shared steps of the settings tests: open a screen, find texts. */
final class SettingsTestSupport {

    private SettingsTestSupport() {
    }

    static Fragment shown(PreferencesActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout);
    }

    /** Clicks the entry with this key on the screen shown and returns the screen it opens. */
    static Fragment open(PreferencesActivity activity, String key) {
        Preference entry = ((PreferenceFragmentCompat) shown(activity)).findPreference(key);
        entry.performClick();
        return shown(activity);
    }

    static ArrayList<ListItem> items(String... names) {
        ArrayList<ListItem> items = new ArrayList<>();
        for (String name : names) {
            items.add(new ListItem(name, 0, false, false, 0, 1f, "", 0f, true));
        }
        return items;
    }

    static ArrayList<String> names(ArrayList<ListItem> items) {
        ArrayList<String> names = new ArrayList<>();
        for (ListItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** The texts of the snackbars shown in the window of this view. */
    static ArrayList<String> snackbarTexts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> texts = new ArrayList<>();
        collect(root.getRootView(), texts);
        return texts;
    }

    private static void collect(View view, ArrayList<String> texts) {
        if (view instanceof TextView && view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Material's snackbar queue is a static singleton: a snackbar left from an earlier test would hold back the next one. */
    static void forgetSnackbars() throws ReflectiveOperationException {
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
