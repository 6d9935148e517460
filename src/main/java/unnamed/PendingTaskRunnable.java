/*
 * Runs one of four tasks chosen by kind: a tracking-pixel GET request, a Drive restore download,
 * the import of that download, and a Drive backup upload. Kind 6 downloads off the UI thread and
 * then posts a kind 5 runnable to the UI thread, which imports the file; failures are posted as
 * SwitchTaskRunnable instances instead. The untyped first and second fields are cast differently
 * by each kind, so a caller must pass the objects that kind expects or run() throws
 * ClassCastException. Any other kind value makes run() do nothing.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PendingTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values outside 4 to 7 fall through the switch untouched.
     */
    public final int kind;
    /**
     * Not final, unlike second, though run() only reads it.
     */
    public Object first;
    public final Object second;

    // Stores the second argument as "second" and the third as "first".
    public PendingTaskRunnable(int i, Object o, Object o1, boolean z) {
        this.kind = i;
        this.second = o;
        this.first = o1;
    }

    @Override
    public final void run() {
        // Every case returns from both its try and its catch blocks, so no case falls through into
        // the next.
        switch (this.kind) {
            case 4:
                String trackingUrl = (String) this.first;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(trackingUrl).openConnection());
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("User-Agent", "Einkaufszettel Spracheingabe/" + (String) this.second);
                    // The request is only sent at this call; the response code is read just for
                    // logging.
                    int responseCode = conn.getResponseCode();
                    Log.i("OfferistaTracking", "TrackingPixelURL: " + trackingUrl);
                    Log.i("OfferistaTracking", "TrackingPixelResponseCode: " + responseCode);
                    return;
                } catch (Exception e3) {
                    // Network or URL errors are printed and swallowed, so the caller gets no
                    // failure signal.
                    e3.printStackTrace();
                    return;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            case 5:
                File backupFile = (File) this.first;
                // Here second is the kind 6 runnable that posted this one; that runnable's second
                // holds the fragment.
                PreferencesBackupFragment preferencesBackupFragment = (PreferencesBackupFragment) ((PendingTaskRunnable) this.second).second;
                // The progress bar is hidden before importing, so it also disappears if
                // importBackup throws.
                PreferencesBackupFragment.hideProgressBar(preferencesBackupFragment);
                preferencesBackupFragment.importBackup(Uri.fromFile(backupFile));
                UiUtils.showSnackbar(preferencesBackupFragment.getActivity(), preferencesBackupFragment.getActivity().findViewById(R.id.preferences_root), null, "Import successful", R.color.snackbar_green, preferencesBackupFragment.getResources().getInteger(R.integer.snackbar_long));
                return;
            case 6:
                // For kind 6, second is the fragment and first is the string handed to
                // downloadFileFromDrive.
                PreferencesBackupFragment fragment = (PreferencesBackupFragment) this.second;
                try {
                    // The fixed name restore.zip is reused on every restore, so a newer download
                    // replaces the older file. The mkdirs result is not checked; a failure
                    // surfaces as an IOException from downloadFileFromDrive.
                    File shoppingTempDir = new File(fragment.getActivity().getCacheDir(), "restore_temp");
                    if (!shoppingTempDir.exists()) {
                        shoppingTempDir.mkdirs();
                    }
                    File restoreFile = new File(shoppingTempDir, "restore.zip");
                    fragment.driveHelper.downloadFileFromDrive(restoreFile, (String) this.first);
                    // downloadFileFromDrive blocks, so this kind runs off the UI thread. Only the result is
                    // posted to the UI thread, as kind 5 with this runnable as second.
                    fragment.getActivity().runOnUiThread(new PendingTaskRunnable(5, this, restoreFile, false));
                    return;
                } catch (UserRecoverableAuthIOException e4) {
                    fragment.getActivity().runOnUiThread(new SwitchTaskRunnable(6, this, e4, false));
                    return;
                } catch (IOException e5) {
                    e5.printStackTrace();
                    fragment.getActivity().runOnUiThread(new SwitchTaskRunnable(6, this, e5, false));
                    return;
                }
            case 7:
                // For kind 7, second is a TextInputCallback whose target is the fragment, and
                // first is the backup file path.
                PreferencesBackupFragment zipFile = (PreferencesBackupFragment) ((TextInputCallback) this.second).target;
                File file = new File((String) this.first);
                try {
                    if (!file.exists()) {
                        // Thrown inside the try, so a missing file is reported through the generic
                        // catch below like any other failure.
                        throw new IOException("Created backup file not found at " + ((String) this.first));
                    }
                    // The upload folder comes from preferences, falling back to
                    // "ShoppingListBackup" when the key is unset.
                    zipFile.driveHelper.uploadFileToDrive(file, zipFile.prefs.getString("einstellungen_backup_drive_folder", "ShoppingListBackup"));
                    // The local file is deleted only after a successful upload; the auth catch
                    // leaves it in place.
                    file.delete();
                    zipFile.getActivity().runOnUiThread(new DispatchRunnable(this, 16));
                    return;
                } catch (UserRecoverableAuthIOException e6) {
                    zipFile.getActivity().runOnUiThread(new SwitchTaskRunnable(7, this, e6.getMessage(), false));
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    // Falls back to toString() because getMessage() may be null, giving the error
                    // runnable a non-null text.
                    String msg = e7.getMessage() != null ? e7.getMessage() : e7.toString();
                    Log.e("Backup", "Drive Upload Error: " + msg);
                    zipFile.getActivity().runOnUiThread(new SwitchTaskRunnable(7, this, msg, false));
                    if (file.exists()) {
                        file.delete();
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Assigns in the opposite order to the four-argument constructor: the second argument becomes
     * first here.
     */
    public PendingTaskRunnable(int i, Object obj, Object obj2) {
        int i2 = i;
        Object obj3 = obj;
        Object obj4 = obj2;
        this.kind = i2;
        this.first = obj3;
        this.second = obj4;
    }
}
