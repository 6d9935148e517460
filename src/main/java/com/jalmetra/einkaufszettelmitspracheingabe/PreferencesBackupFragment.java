/*
 * Shows the backup settings screen and restores a backup file picked by the user.
 * onCreatePreferences loads prefs, analytics and the progress bar. It sets a default Drive folder
 * name and gives the local export, local import, auto-backup and Drive export/import preferences
 * their listeners, each holding this fragment. When a result with importRequestCode arrives,
 * importBackup unzips the chosen file into a cache folder. It then copies the database file over
 * the app database and replaces every SharedPreferences entry with a map read from a
 * class-whitelisted object stream. After a test open of the database it starts MainListActivity.
 * Drive export first needs a Google account: signIn reuses the last one or starts the sign-in
 * intent, and onActivityResult finishes the export for request code 9001.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.UiUtils;
import unnamed.AutoBackupChangeListener;
import unnamed.BackupFragmentHolder;
import unnamed.DialogClickListener;
import unnamed.DispatchRunnable;
import unnamed.DriveExportClickListener;
import unnamed.DriveImportClickListener;
import unnamed.ImportBackupClickListener;
import unnamed.ItemDbHelper;
import unnamed.MessageFormat;
import unnamed.MiscUtils;
import unnamed.MultiTypeHolder;
import unnamed.DialogUtils;
import unnamed.TextInputCallback;

public class PreferencesBackupFragment extends PreferenceFragmentCompat {

    /**
     * Looked up in the host activity's layout, not the preference tree, so it stays null when that
     * layout has no backup_progress_bar; every use checks for null.
     */
    public ProgressBar progressBar;

    public Preference exportPreference;

    public Preference importPreference;
    /**
     * onActivityResult imports only when the request code equals this value and the result is
     * RESULT_OK.
     */
    public final int importRequestCode = 2;

    public SwitchPreferenceCompat autoBackupSwitch;

    /**
     * Created in onCreatePreferences; signIn and the 9001 result branch both pass it the signed-in
     * account before calling startExport.
     */
    public MultiTypeHolder driveHelper;

    public Preference driveExportPreference;

    public Preference driveImportPreference;

    public SwitchPreferenceCompat driveAutoSwitch;

    /**
     * Default SharedPreferences of the app; restoreSettings clears and rewrites all of them, and
     * importBackup adds app_version afterwards.
     */
    public SharedPreferences prefs;

    public FirebaseAnalytics analytics;

    /**
     * Chooses the path in startExport: true asks for a file name in a dialog, false exports at
     * once on a background thread. Starts as false, and no code in this class sets it.
     */
    public boolean exportWithDialog = false;

    /**
     * Whitelist checked by restoreSettings for every class descriptor in the stream. Number is
     * listed because reading an Integer, Long, Float or Double also resolves its superclass
     * descriptor. Any other name aborts the read, so restoreSettings returns false.
     */
    private static final Set<String> SETTINGS_CLASSES = new HashSet<>(Arrays.asList(
            "java.util.HashMap",
            "java.util.LinkedHashMap",
            "java.util.HashSet",
            "java.util.LinkedHashSet",
            "java.lang.String",
            "java.lang.Number",
            "java.lang.Boolean",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.Float",
            "java.lang.Double"));

    /**
     * Static and null-safe, so callers holding only the fragment can hide the bar even when the
     * layout has none.
     */
    public static void hideProgressBar(PreferencesBackupFragment fragment) {
        View view = fragment.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    // Uses the stored account if there is one, otherwise starts the Google sign-in with Drive file access
    public static void signIn(PreferencesBackupFragment fragment) {
        // A stored account skips the sign-in screen and goes straight to startExport; without one
        // the export waits until onActivityResult receives request code 9001.
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(fragment.getActivity());
        MultiTypeHolder helper = fragment.driveHelper;
        if (lastAccount != null) {
            helper.initDriveService(fragment.getActivity(), lastAccount);
            fragment.startExport();
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // Asks only for the drive.file scope, which limits Drive access to files this app creates
        // or opens, plus the account email.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .build();
        Intent intent = GoogleSignIn.getClient(activity, signInOptions).getSignInIntent();
        // Started from the fragment, not the activity, so the result comes back to this fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 9001);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must be set before the Drive folder block below, which reads and writes it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences_backup, rootKey);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        if (analytics != null) {
            analytics.logEvent("settings_view_backup", null);
        }

        if (getActivity() != null) {
            progressBar = getActivity().findViewById(R.id.backup_progress_bar);
        }

        exportPreference = findPreference("einstellungen_backup_export");
        importPreference = findPreference("einstellungen_backup_import");
        findPreference("einstellungen_im_ex_folder");
        findPreference("einstellungen_im_ex_folder");
        autoBackupSwitch = findPreference("einstellungen_backup_auto");
        driveExportPreference = findPreference("einstellungen_backup_drive_export");
        driveImportPreference = findPreference("einstellungen_backup_drive_import");
        driveAutoSwitch = findPreference("einstellungen_backup_drive_auto");

        EditTextPreference editTextPreference = (EditTextPreference) findPreference("einstellungen_backup_drive_folder");
        if (editTextPreference != null) {
            // Lade gespeicherten Wert oder setze Standard
            String currentFolder = prefs.getString("einstellungen_backup_drive_folder", null);
            // A missing or empty folder name is replaced by a name built from the app name and "
            // Backup". It is stored at once, so later reads find it, and shown as both the text
            // and the summary.
            if (currentFolder == null || currentFolder.isEmpty()) {
                currentFolder = MiscUtils.concat2(getString(R.string.app_name), " Backup");
                prefs.edit().putString("einstellungen_backup_drive_folder", currentFolder).apply();
                editTextPreference.setText(currentFolder);
                editTextPreference.setSummary(currentFolder);
            } else {
                editTextPreference.setSummary(currentFolder);
            }

            // Copies each new value into the summary; returning true lets the preference save it.
            editTextPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                preference.setSummary(newValue.toString());
                return true;
            });
        }

        driveHelper = new MultiTypeHolder(8, false);

        EditTextPreference backupEditPref = (EditTextPreference) getPreferenceManager().findPreference("einstellungen_backup_auto_value");
        // Makes the edit field open a digits-only keyboard for the auto-backup value.
        backupEditPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL));

        // The summary shows the ShopingListBackup folder under the public Documents directory, for
        // example ".../Documents/ShoppingListBackup".
        exportPreference.setSummary(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/ShoppingListBackup");
        exportPreference.setOnPreferenceClickListener(new BackupFragmentHolder(this));

        importPreference.setOnPreferenceClickListener(new ImportBackupClickListener(this));

        autoBackupSwitch.setOnPreferenceChangeListener(new AutoBackupChangeListener(this));

        driveExportPreference.setOnPreferenceClickListener(new DriveExportClickListener(this));
        driveImportPreference.setOnPreferenceClickListener(new DriveImportClickListener(this));
    }

    /**
     * Shows either a name dialog or the progress bar and a worker thread.
     */
    public final void startExport() {
        if (exportWithDialog) {
            final Calendar cal = Calendar.getInstance();
            // The timestamp has the form year month day, underscore, hour minute second, so the
            // suggested file names sort by time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String dateAndTime = sdf.format(cal.getTime());
            String fileName = MessageFormat.concat("Shopping_List_BACKUP_", dateAndTime);

            String title = getResources().getString(R.string.einstellungen_backup_export);
            getResources().getString(R.string.prompt_liste_text);
            String message = getResources().getString(R.string.prompt_artikel_text);
            AlertDialog.Builder editNameDialog = new TextInputCallback(this,
                    getActivity(), title,
                    fileName,
                    message,
                    5);
            editNameDialog.setNegativeButton(android.R.string.cancel, new DialogClickListener(this, 14));
            // The soft keyboard is forced visible so the suggested file name can be edited at
            // once.
            DialogUtils.showWithSoftInput(editNameDialog.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            if (progressBar != null) {
                // The bar is shown before the thread starts, so it is already visible while the
                // export runs.
                progressBar.setVisibility(View.VISIBLE);
            }
            new Thread(new DispatchRunnable(this, 14)).start();
        }
    }

    /**
     * Overwrites the app database file ekz_db with the bytes of the given file. Returns false on
     * any exception, for example a missing backup file.
     */
    public final boolean restoreDatabase(String inFileName) {
        try {
            File currentDB = getActivity().getDatabasePath("ekz_db");
            File backupDB = new File(inFileName);

            try (FileChannel src = new FileInputStream(backupDB).getChannel();
                 FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                // Opening the FileOutputStream truncates the current database first, then
                // transferFrom copies src.size() bytes starting at position 0.
                dst.transferFrom(src, 0, src.size());
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Reads one serialized Map from the file and makes it the whole SharedPreferences content.
     * Returns false if the stream holds a class outside SETTINGS_CLASSES, is not a Map, or cannot
     * be read.
     */
    public final boolean restoreSettings(String inFileName) {
        try {
            Log.i("DEBUG", "Import: " + inFileName);
            try (FileInputStream fileInput = new FileInputStream(inFileName);
                 ObjectInputStream input = new ObjectInputStream(fileInput) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Runs for every class descriptor before it is loaded, so no class outside the
                    // whitelist gets resolved from the file.
                    if (!SETTINGS_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in settings file");
                    }
                    return super.resolveClass(desc);
                }
            }) {
            SharedPreferences.Editor prefEdit = prefs.edit();
            // clear and the puts below sit in one editor, so the restored map replaces the old
            // settings instead of merging with them.
            prefEdit.clear();
            @SuppressWarnings("unchecked")
            Map<String, ?> entries = (Map<String, ?>) input.readObject();
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                Object v = entry.getValue();
                String key = entry.getKey();
                // Only Boolean, Float, Integer, Long and String values are written. A Double or a
                // HashSet passes the whitelist but is dropped here without error.
                if (v instanceof Boolean)
                    prefEdit.putBoolean(key, (Boolean) v);
                else if (v instanceof Float)
                    prefEdit.putFloat(key, (Float) v);
                else if (v instanceof Integer)
                    prefEdit.putInt(key, (Integer) v);
                else if (v instanceof Long)
                    prefEdit.putLong(key, (Long) v);
                else if (v instanceof String)
                    prefEdit.putString(key, ((String) v));
            }
            // Reached only after the whole map is read, so a failed read leaves the existing
            // settings untouched.
            prefEdit.apply();
            input.close();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Order matters. The settings are restored only after the database copy succeeds, and the
     * success snackbar, test open and restart follow only when both steps succeed.
     */
    public final void importBackup(Uri uri) {
        SQLiteOpenHelper dbHelper = null;
        String dbName = "ekz_db";

        // Fixed cache subfolder; each import unzips into it, and deleteExportFiles removes it
        // again after the settings step.
        File tempPath = new File(getActivity().getCacheDir(), "import_temp");
        String filePath = tempPath.getAbsolutePath();

        try {

            // step 1 : unzip DB and zipped settings to temp location "get files in temp"
            if (UiUtils.unzipToDirectory(getActivity(), uri, filePath)) {

                // step 2 : replace current DB with temp DB and settings overwrite
                if (restoreDatabase(filePath + File.separator + dbName)) {
                    // When this returns false, the database file has already been replaced, and
                    // only the settings stay as they were.
                    boolean settingsRestored = restoreSettings(filePath + File.separator + "settings.ekz");
                    UiUtils.deleteExportFiles(filePath);
                    if (settingsRestored) {
                        SQLiteDatabase mDatabase = null;

                        UiUtils.showSnackbar(getActivity(), getActivity().findViewById(R.id.preferences_root), null, getResources().getString(R.string.einstellungen_import_ok) + " (" + uri.getPath() + ")", R.color.snackbar_green, getResources().getInteger(R.integer.snackbar_long));
                        UiUtils.logEventIfAllowed(analytics, prefs, "settings_backup_import_success", null);
                        // open, test and close DB
                        Cursor tableTest = null;
                        try {
                            Log.i("DEBUG", "DBAgent init");
                            dbHelper = new ItemDbHelper(getActivity());
                            mDatabase = dbHelper.getWritableDatabase();
                            Log.i("DEBUG", "DBAgent execSQLforResult: " + "SELECT name FROM main WHERE name='alibiItem'");
                            tableTest = mDatabase.rawQuery("SELECT name FROM main WHERE name='alibiItem'", null);

                        } catch (Exception e) {
                            Log.i("DEBUG", e.getMessage());
                        }
                        // Cursor, database and helper are closed in that order, whichever of them
                        // the test got to open.
                        if (tableTest != null) {
                            tableTest.close();
                        }
                        Log.i("DEBUG", "DBAgent close");
                        if (mDatabase != null) {
                            mDatabase.close();
                        }
                        if (dbHelper != null) {
                            dbHelper.close();
                        }

                        // store current app version
                        try {
                            // Written after the restore, so the installed versionName replaces any
                            // app_version value that came from the backup.
                            prefs.edit().putString("app_version", getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName).apply();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // If the restored settings hold CFPV as true, NOAD is set to true; commit
                        // writes it synchronously before the main activity starts.
                        if (prefs.getBoolean("CFPV", false)) {
                            prefs.edit().putBoolean("NOAD", true).commit();
                        }

                        // start app
                        Intent mainIntent = new Intent(getActivity(), MainListActivity.class);
                        // The main list receives the same success text through the
                        // ShowMessageGreen extra.
                        mainIntent.putExtra("ShowMessageGreen", getResources().getString(R.string.einstellungen_import_ok) + " (" + uri.getPath() + ")");
                        startActivity(mainIntent);
                    } else {
                        UiUtils.showSnackbar(getActivity(), getActivity().findViewById(R.id.preferences_root), null, getResources().getString(R.string.einstellungen_import_error), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                        UiUtils.logEventIfAllowed(analytics, prefs, "settings_backup_import_error", null);
                    }
                } else {
                    UiUtils.showSnackbar(getActivity(), getActivity().findViewById(R.id.preferences_root), null, getResources().getString(R.string.einstellungen_import_error), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                    UiUtils.logEventIfAllowed(analytics, prefs, "settings_backup_import_error", null);

                }
            } else {
                UiUtils.showSnackbar(getActivity(), getActivity().findViewById(R.id.preferences_root), null, getResources().getString(R.string.einstellungen_import_error), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                UiUtils.logEventIfAllowed(analytics, prefs, "settings_backup_import_error", null);

            }
        } catch (IOException e) {
            UiUtils.showSnackbar(getActivity(), getActivity().findViewById(R.id.preferences_root), null, getResources().getString(R.string.einstellungen_export_error), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
            e.printStackTrace();
            UiUtils.deleteExportFiles(filePath);
            Bundle b = new Bundle();
            b.putString("error", e.getMessage());
            UiUtils.logEventIfAllowed(analytics, prefs, "settings_backup_import_error", b);
        }
    }

    /**
     * Enables the Drive auto-backup switch only when a Google account is signed in and the given
     * local auto-backup state is true; otherwise it is disabled.
     */
    public final void updateDriveAutoSwitch(boolean checked) {
        if (driveAutoSwitch != null) {
            boolean isLoggedIn = GoogleSignIn.getLastSignedInAccount(getActivity()) != null;
            driveAutoSwitch.setEnabled(isLoggedIn && checked);
        }
    }

    @Override
    public final void onResume() {
        getActivity().setTitle(getActivity().getResources().getString(R.string.einstellungen_backup_title));
        super.onResume();
        // Runs on every resume, so a sign-in or sign-out made elsewhere is reflected.
        updateDriveAutoSwitch(autoBackupSwitch.isChecked());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // A cancelled or failed pick for the import request does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == importRequestCode) {
            Uri uri = resultData.getData();
            importBackup(uri);
        }
        // Handled for any result code, so a cancelled sign-in makes getResult throw ApiException
        // and shows the failure snackbar.
        if (requestCode == 9001) {
            // extract the sign-in account from resultData
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(resultData);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                driveHelper.initDriveService(getActivity(), account);
                startExport();
                // Refreshed here because a sign-in has just succeeded, which can enable the Drive
                // auto switch.
                updateDriveAutoSwitch(autoBackupSwitch.isChecked());
            } catch (ApiException e) {
                Log.w("Backup", "signInResult:failed code=" + e.getStatusCode());
                UiUtils.showSnackbar(
                    getActivity(), getActivity().findViewById(R.id.preferences_root),
                    null, "Sign-In failed", R.color.snackbar_red,
                    getResources().getInteger(R.integer.snackbar_long)
                );
            }
        }
        // Called for every request code, after both branches.
        super.onActivityResult(requestCode, resultCode, resultData);
    }
}
