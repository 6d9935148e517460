/*
 * Runs the settings activity under Robolectric against the application's default SharedPreferences
 * and the list storage reached through ListHelper. The first test seeds an unsorted list and turns
 * on the list screen's always-alphabetical switch. It then builds a fresh MainListActivity and
 * checks that the items come up sorted. The second test opens each root entry with
 * SettingsTestSupport.open, looks up one key on the screen it shows, and pops back before the next
 * entry.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.items;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.names;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import unnamed.ListHelper;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the preferences the activities read, so values written here are what the screens
     * see when they are built.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void alwaysAlphabeticalInListSettingsSortsTheMainList() {
        ListHelper lists = new ListHelper();
        // The list is saved as Zucker, Apfel, Milch, out of order, so the sorted result below can
        // only come from the setting.
        lists.insertList(app, "Einkauf");
        lists.saveList(app, "Einkauf", items("Zucker", "Apfel", "Milch"));
        // Points both the default-list and last-list keys at "Einkauf", so the main screen built
        // later is expected to show this list. commit writes synchronously, so the values are in
        // place before any activity is built.
        prefs.edit().putString("standard_liste", "Einkauf").putString("last_list", "Einkauf").commit();

        ActivityController<PreferencesActivity> controller = Robolectric.buildActivity(PreferencesActivity.class).setup();
        // The cast fails the test if the list entry opens a screen of another class.
        PreferencesListFragment listScreen = (PreferencesListFragment) open(controller.get(), "einstellungen_einstellungen_list");
        listScreen.findPreference("einstellungen_immer_alphabetisch").performClick();
        // Ends the settings activity's lifecycle before checking, so the assertions see the
        // preferences as they stand once the screen is closed.
        controller.pause().stop().destroy();

        assertTrue(prefs.getBoolean("einstellungen_immer_alphabetisch", false));
        // Besides the switch's own key, the click is expected to set this reload flag.
        assertTrue(prefs.getBoolean("preferences_load_list_again", false));
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        // Apfel, Milch, Zucker is the saved Zucker, Apfel, Milch in alphabetical order.
        assertEquals(Arrays.asList("Apfel", "Milch", "Zucker"), names(main.items));
    }

    /** Every entry of the root opens a screen that finds all its keys (a missing key throws). */
    @Test
    public void everyRootEntryOpensItsScreen() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // Each row pairs a root key with one key that must exist on the screen it opens. A null
        // second key still opens the screen and checks the cast, but skips the lookup.
        String[][] entries = {
                {"einstellungen_spracherkennung", "einstellungen_voice_language"},
                {"einstellungen_hintergrund", "einstellungen_background_color"},
                {"setting_history", "einstellungen_undo"},
                {"einstellungen_einstellungen_list", "einstellungen_zum_ende"},
                {"item_context_titel", "einstellungen_line_color"},
                {"categories_title", "einstellungen_cat_show_items"},
                {"einstellungen_display_title", "einstellungen_display_fullscreen"},
                {"einstellungen_menu_title", "einstellungen_fab_edit"},
                {"einstellungen_widget", null},
                {"einstellungen_backup_title", "einstellungen_backup_drive_folder"},
                {"barcodes_title", "einstellungen_barcode"},
                {"einstellungen_security_title", "einstellungen_bio_aktiviert"},
                {"einstellungen_privacy_title", "einstellungen_privacy_analysis"}};
        for (String[] entry : entries) {
            PreferenceFragmentCompat screen = (PreferenceFragmentCompat) open(activity, entry[0]);
            if (entry[1] != null) {
                // The root key is the failure message, so a failing run names the entry whose
                // screen lacked its key.
                assertNotNull(entry[0], screen.findPreference(entry[1]));
            }
            // Pops the sub-screen so the next entry is opened from the root again.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        // A two-level path: the menu screen is opened first, and its fab entry must then show a
        // PreferencesFabFragment.
        open(activity, "einstellungen_menu_title");
        assertTrue(open(activity, "einstellungen_fab_edit") instanceof PreferencesFabFragment);
    }
}
