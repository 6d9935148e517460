/*
 * Tests the Drive backup features against a local DriveServer, which starts in a new temporary
 * folder for each test. Its root URL is written to the drive_root_url preference before any screen
 * is built. The tests work the backup settings screen through Robolectric: an export runs the
 * sign-in activity, feeds its result back, fills in the name dialog and waits for a snackbar, and
 * an import picks a file from the chooser. fileNames reads what the server stores, to check which
 * folders and files were created.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.findEditText;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.items;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.names;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.open;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.snackbarTexts;
import static com.jalmetra.offerista.BrochureServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import driveserver.DriveServer;
import unnamed.ListHelper;
import unnamed.MultiTypeHolder;

/** Backups to Google Drive, against the Drive replacement server (stubs/server) on localhost. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * ListHelper writes and reads the app's lists directly, so list contents can be set up and
     * checked without going through the UI.
     */
    private final ListHelper lists = new ListHelper();
    private DriveServer server;
    /**
     * openBackupScreen sets this field; exportToDrive and the checks on started activities depend
     * on it.
     */
    private PreferencesActivity activity;

    @Before
    public void startServer() throws Exception {
        SettingsTestSupport.forgetSnackbars();
        // Each test gets its own empty temporary folder, so fileNames sees only the uploads made
        // by that test.
        server = DriveServer.start(Files.createTempDirectory("drive").toFile());
        // commit writes synchronously, so the URL is in place before any activity is built and
        // reads it.
        prefs.edit().putString("drive_root_url", server.rootUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private PreferencesBackupFragment openBackupScreen() {
        activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // open finds the backup subscreen by its title key; the cast fails if a different fragment
        // is shown.
        return (PreferencesBackupFragment) open(activity, "einstellungen_backup_title");
    }

    /** Export to Drive: the sign-in (first time), then the name prompt; returns the snackbar root. */
    private View exportToDrive(PreferencesBackupFragment backup, String name) {
        backup.findPreference("einstellungen_backup_drive_export").performClick();
        // The export click starts the sign-in screen, and its intent is then used to build
        // LocalSignInActivity so that activity's result intent can be taken.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        LocalSignInActivity signInScreen = Robolectric.buildActivity(LocalSignInActivity.class, signIn).create().get();
        // Robolectric does not deliver activity results on its own, so the sign-in result is
        // handed to the fragment by hand; the name dialog appears only after this.
        backup.onActivityResult(9001, Activity.RESULT_OK, shadowOf(signInScreen).getResultIntent());
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(nameDialog.getWindow().getDecorView()).setText(name);
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Callers look for snackbars under this root view.
        return activity.findViewById(R.id.preferences_root);
    }

    @Test
    public void exportToDriveThenImportFromDriveRestoresTheList() throws Exception {
        lists.insertList(app, "Einkauf");
        lists.saveList(app, "Einkauf", items("Brot", "Milch"));
        PreferencesBackupFragment backup = openBackupScreen();

        View root = exportToDrive(backup, "woche");
        String ok = app.getString(R.string.einstellungen_export_ok);
        // The export finishes asynchronously, so the test polls until the success text shows up
        // among the snackbars.
        waitFor(() -> snackbarTexts(root).contains(ok));
        String folder = app.getString(R.string.app_name) + " Backup";
        // The first export creates the folder named after the app plus " Backup", then the zip
        // named after the typed text: woche becomes woche.zip.
        assertEquals(Arrays.asList(folder, "woche.zip"), fileNames());

        // The list is changed after the export, so a correct restore must bring back Brot and
        // Milch instead of Käse.
        lists.saveList(app, "Einkauf", items("Käse"));
        backup.findPreference("einstellungen_backup_drive_import").performClick();
        // Waits until the newest dialog is an AlertDialog with a list view, which is the file
        // chooser filled from Drive.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("woche.zip", chooser.getListView().getAdapter().getItem(0).toString());
        // Clicking row 0 picks woche.zip; the restore counts as finished once the next activity
        // has been started.
        chooser.getListView().performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the import, the main list screen opens and the list again holds exactly the
        // exported items.
        assertEquals(Arrays.asList("Brot", "Milch"), names(lists.getListItems(app, "Einkauf")));
    }

    /** Uploads into one folder create it once; the list holds the zip files of that folder only. */
    @Test
    public void folderCreatedOnceAndOnlyZipFilesListed() throws Exception {
        // Creating the sign-in activity is what gives GoogleSignIn.getLastSignedInAccount an
        // account for initDriveService.
        Robolectric.buildActivity(LocalSignInActivity.class).create();
        MultiTypeHolder drive = new MultiTypeHolder(8, false);
        // initDriveService sets up the Drive client that payload holds, and the later upload, list
        // and download calls use it.
        drive.initDriveService(app, GoogleSignIn.getLastSignedInAccount(app));
        File zip = new File(app.getCacheDir(), "a.zip");
        Files.write(zip.toPath(), new byte[]{1, 2, 3});
        // The same file is uploaded twice into one folder; the assertion below shows the folder is
        // created only once and both zips are kept.
        drive.uploadFileToDrive(zip, "Sicherungen");
        drive.uploadFileToDrive(zip, "Sicherungen");
        // A text file is made directly with the Drive client in the same folder, to check that the
        // listing leaves out non-zip files.
        com.google.api.services.drive.model.File note = new com.google.api.services.drive.model.File()
                .setName("notiz.txt").setMimeType("text/plain").setParents(Collections.singletonList(drive.findOrCreateFolder("Sicherungen")));
        ((Drive) drive.payload).files().create(note, new ByteArrayContent("text/plain", new byte[]{4})).execute();

        // The server order is the folder once, the two a.zip uploads, then the note; a second
        // folder would show up as another Sicherungen.
        assertEquals(Arrays.asList("Sicherungen", "a.zip", "a.zip", "notiz.txt"), fileNames());
        // Only the two zips are listed; notiz.txt is filtered out.
        List listed = drive.listBackupFiles("Sicherungen");
        assertEquals(2, listed.size());
        for (Object file : listed) {
            assertEquals("a.zip", ((com.google.api.services.drive.model.File) file).getName());
        }
        File back = new File(app.getCacheDir(), "back.zip");
        // Downloading by file id must give back exactly the three bytes that were uploaded.
        drive.downloadFileFromDrive(back, ((com.google.api.services.drive.model.File) listed.get(0)).getId());
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, Files.readAllBytes(back.toPath())));
    }

    @Test
    public void failedUploadShowsTheErrorSnackbar() throws Exception {
        lists.insertList(app, "Einkauf");
        // the replacement answers 404 below this root
        prefs.edit().putString("drive_root_url", server.rootUrl() + "none/").commit();
        PreferencesBackupFragment backup = openBackupScreen();

        // The export goes through the same sign-in and name steps; the error only appears once the
        // upload is answered with a failure.
        View root = exportToDrive(backup, "woche");

        // The match is by prefix, because the rest of the text carries the error message.
        waitFor(() -> snackbarTexts(root).stream().anyMatch(text -> text.startsWith("Upload failed: ")));
    }

    /** The main screen's automatic backup, with the Drive upload on: the zip goes to the Drive folder too. */
    @Test
    public void automaticBackupUploadsTheZipToDrive() throws Exception {
        Robolectric.buildActivity(LocalSignInActivity.class).create();
        // Both switches are needed: one turns on the automatic backup, the other turns on its
        // Drive upload.
        prefs.edit().putBoolean("einstellungen_backup_auto", true).putBoolean("einstellungen_backup_drive_auto", true).commit();

        // Building and setting up the main screen is enough to start the automatic backup.
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();

        waitFor(() -> snackbarTexts(main.findViewById(R.id.liste_root)).contains("Drive Backup successful"));
        // The automatic backup uploads as AutoBackup.zip into the same folder named after the app
        // that manual exports use.
        assertEquals(Arrays.asList(app.getString(R.string.app_name) + " Backup", "AutoBackup.zip"), fileNames());
    }

    /**
     * Collects the name of every file the server holds, folders included, in the order the server
     * returns them.
     */
    private List<String> fileNames() {
        List<String> names = new ArrayList<>();
        for (JsonObject file : server.files()) {
            names.add(file.get("name").getAsString());
        }
        return names;
    }
}
