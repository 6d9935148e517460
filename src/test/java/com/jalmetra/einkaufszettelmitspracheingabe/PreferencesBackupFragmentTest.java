/*
 * Robolectric tests of the backup screen and the root's set-default action. All of them share the
 * default SharedPreferences, the list database reached through ListHelper, and the fake billing
 * store in StoreTestHook. The first test exports a zip under the public Documents folder, changes
 * the data, and imports the zip back through the screen's activity result. The second writes a zip
 * by hand whose settings entry holds a Date, and expects the import to be refused. The third buys
 * ad removal, then resets to defaults, and checks that the lists and the purchase survive.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.findEditText;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.items;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.names;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.open;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.snackbarTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.StoreTestHook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.BillingStateListener;
import unnamed.ListHelper;
import unnamed.SetDefaultClickListener;

@RunWith(RobolectricTestRunner.class)
public class PreferencesBackupFragmentTest {

    @Before
    public void forgetSnackbars() throws Exception {
        // Clears snackbars recorded by earlier tests, so snackbarTexts sees only this test's
        // messages.
        SettingsTestSupport.forgetSnackbars();
    }

    @After
    public void resetStore() {
        // Drops any payment recorded in StoreTestHook, so a purchase made in one test cannot make
        // NOAD true in the next.
        StoreTestHook.reset();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final ListHelper lists = new ListHelper();

    /**
     * Set by openBackupScreen or by the test itself. It is read afterwards for started intents and
     * for snackbars under preferences_root.
     */
    private PreferencesActivity activity;

    private PreferencesBackupFragment openBackupScreen() {
        activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // Opens the sub-screen by its root key; the cast fails the test if another fragment class
        // is shown.
        return (PreferencesBackupFragment) open(activity, "einstellungen_backup_title");
    }

    @Test
    public void exportThenImportRestoresTheListAndSettings() {
        lists.insertList(app, "Einkauf");
        lists.saveList(app, "Einkauf", items("Brot", "Milch"));
        // The values written before export; after the import the font size must be "30" again.
        prefs.edit().putString("einstellungen_font_size", "30").putBoolean("CFPV", true).commit();
        PreferencesBackupFragment backup = openBackupScreen();

        backup.findPreference("einstellungen_backup_export").performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name typed is "mein backup", but the file checked below is meinbackup.zip, so the
        // space is expected to be dropped from the file name.
        findEditText(nameDialog.getWindow().getDecorView()).setText("mein backup");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the zip exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ShoppingListBackup/meinbackup.zip");
        assertTrue(zip.exists());

        // Overwrites the list and the settings, so the asserts below can only pass if the import
        // put the backed-up values back.
        lists.saveList(app, "Einkauf", items("Käse"));
        prefs.edit().putString("einstellungen_font_size", "12").putBoolean("CFPV", false).commit();
        backup.findPreference("einstellungen_backup_import").performClick();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The picker cannot run here, so the test hands the zip's file Uri straight to
        // onActivityResult with request code 2 and RESULT_OK.
        backup.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));

        assertEquals(Arrays.asList("Brot", "Milch"), names(lists.getListItems(app, "Einkauf")));
        assertEquals("30", prefs.getString("einstellungen_font_size", null));
        assertTrue(prefs.getBoolean("NOAD", false));
        // After a successful import the screen starts MainListActivity, whose green message extra
        // begins with the import-ok text.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getStringExtra("ShowMessageGreen").startsWith(app.getString(R.string.einstellungen_import_ok)));
    }

    /** A settings file holding any class beyond the plain value types is refused whole. */
    @Test
    public void importRefusesSettingsWithOtherClasses() throws Exception {
        // The current font size is "22" and the bad file carries "40", so any partial apply would
        // show up in the first assert.
        lists.insertList(app, "Einkauf");
        prefs.edit().putString("einstellungen_font_size", "22").commit();
        HashMap<String, Object> settings = new HashMap<>();
        settings.put("einstellungen_font_size", "40");
        settings.put("when", new Date());
        File zip = new File(app.getCacheDir(), "bad.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("ekz_db"));
            // Copies the real database into the zip, so the settings entry is the only part that
            // differs from a good backup.
            out.write(java.nio.file.Files.readAllBytes(app.getDatabasePath("ekz_db").toPath()));
            out.putNextEntry(new ZipEntry("settings.ekz"));
            // The ObjectOutputStream is never closed itself, so flush pushes its buffered bytes
            // into the zip entry before try-with-resources closes the zip stream.
            ObjectOutputStream objects = new ObjectOutputStream(out);
            objects.writeObject(settings);
            objects.flush();
        }
        PreferencesBackupFragment backup = openBackupScreen();
        // Calls importBackup directly, skipping the picker and the activity result.
        backup.importBackup(Uri.fromFile(zip));

        // Still "22": no value from the refused file was applied.
        assertEquals("22", prefs.getString("einstellungen_font_size", null));
        assertTrue(snackbarTexts(activity.findViewById(R.id.preferences_root)).contains(app.getString(R.string.einstellungen_import_error)));
        // No MainListActivity is started when the import is refused.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** "Set defaults" puts the settings back and keeps lists and the bought ad removal. */
    @Test
    public void setDefaultsResetsSettingsOnly() {
        lists.insertList(app, "Einkauf");
        lists.saveList(app, "Einkauf", items("Brot"));
        // Non-default values that set-default must undo; the biometric flag is set to true here.
        prefs.edit().putString("einstellungen_font_size", "40").putBoolean("einstellungen_fab_show_mic", false)
                .putBoolean("einstellungen_bio_aktiviert", true).commit();
        // Marks the product as paid in the fake store, so the buy click below completes and NOAD
        // gets set before the reset.
        StoreTestHook.pay(BillingStateListener.REMOVE_ADS_PRODUCT);
        RemoveAdsActivity store = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        // Lets the store's answers arrive before the buy button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((Button) store.findViewById(R.id.buy_button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // The root fragment is the one shown when the activity opens, so no navigation is needed.
        PreferencesRootFragment root = (PreferencesRootFragment) SettingsTestSupport.shown(activity);

        root.findPreference("einstellungen_set_default").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the confirm button before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Each getter's fallback is the opposite of the expected value. For example, the biometric
        // check uses true, so it passes only if the key is stored as false. The font size default
        // is "28".
        assertEquals("28", prefs.getString("einstellungen_font_size", null));
        assertTrue(prefs.getBoolean("einstellungen_fab_show_mic", false));
        assertFalse(prefs.getBoolean("einstellungen_bio_aktiviert", true));
        assertTrue(prefs.getBoolean("NOAD", false));
        // The list still holds Brot, so set-default leaves the list data alone.
        assertEquals(new ArrayList<>(Arrays.asList("Brot")), names(lists.getListItems(app, "Einkauf")));
    }
}
