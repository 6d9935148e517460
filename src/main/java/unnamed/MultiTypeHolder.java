package unnamed;

import android.accounts.Account;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Behaviour depends on kind, and each method casts payload to the type it needs. Calling a method
 * on a holder built for another kind fails with a ClassCastException or a NullPointerException.
 */
public final class MultiTypeHolder implements OnFailureListener {
    public final int kind;
    public Object payload;

    public MultiTypeHolder(Object payload, int kind) {
        this.kind = kind;   
        this.payload = payload;
    }

    /**
     * This constructor leaves payload null.
     */
    public MultiTypeHolder(int kind, boolean foo) {
        this.kind = kind;   
    }

    /**
     * Replaces payload with a Drive client. The Drive methods below throw until this has run.
     * The setting drive_root_url, when set, points the client at another Drive server; otherwise
     * the library picks Google's root.
     */
    public void initDriveService (Context context, GoogleSignInAccount account) {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        String email = account.getEmail();
        // A sign-in account without an email leaves the credential's account name null.
        credential.setSelectedAccount(email == null ? null : new Account(email, "com.google"));
        Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setApplicationName("Shopping List Backup");
        String rootUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("drive_root_url", null);
        if (rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        payload = builder.build();
    }

    /**
     * Returns the id of a non-trashed folder with this name, creating the folder when none exists.
     * A null or empty name means "ShoppingListBackups". If several folders match, the first listed
     * is used.
     */
    public String findOrCreateFolder(String folderName) throws IOException {
        if ((Drive) this.payload != null) {
            String targetFolderName = (folderName != null && !folderName.isEmpty()) ? folderName : "ShoppingListBackups";

            // Check if folder exists
            Drive client = (Drive) this.payload;

            // The name is escaped so a quote or backslash in it cannot end the quoted value early.
            // The request asks only for id and name, so the returned file objects carry only those
            // fields.
            List<com.google.api.services.drive.model.File> files = client.files().list()
                    .setQ("name = '" + escapeQueryValue(targetFolderName) + "' and mimeType = 'application/vnd.google-apps.folder' and trashed = false")
                    .setFields("files(id, name)")
                    .execute().getFiles();

            if (files != null && !files.isEmpty()) {
                return files.get(0).getId(); // Return existing folder ID
            }

            com.google.api.services.drive.model.File folderMetadata = new com.google.api.services.drive.model.File();
            folderMetadata.setName(targetFolderName);
            folderMetadata.setMimeType("application/vnd.google-apps.folder");

            return client.files().create(folderMetadata).setFields("id").execute().getId();
        }
        throw new IOException("Drive Service not initialized");
    }

    // Escapes a value for use inside a single-quoted Drive query string
    private static String escapeQueryValue(String value) {
        // Backslashes are doubled first. Otherwise the backslash added before each quote would
        // itself be doubled. Example: a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Creates the target folder if needed, then uploads the zip into it (media upload).
     */
    public void uploadFileToDrive(File zipFile, String folderName) throws IOException {
        if ((Drive) this.payload != null) {
            String folderId = this.findOrCreateFolder(folderName);

            com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
            fileMetadata.setName(zipFile.getName());
            fileMetadata.setMimeType("application/zip"); // Correct MIME type for .zip
            fileMetadata.setParents(Collections.singletonList(folderId)); // Place file in the specific folder

            ((Drive) this.payload).files().create(fileMetadata, new FileContent("application/zip", zipFile))
                    .setFields("id")
                    .execute();
            return;
        }
        throw new IOException("Drive Service not initialized");
    }

    /**
     * Writes the file's content to destFile. An existing file is overwritten, because
     * FileOutputStream is opened without append. The content comes in ranges of 32 MiB.
     */
    public void downloadFileFromDrive(File destFile, String fileId) throws IOException {
        if ((Drive) this.payload != null) {
            OutputStream outputStream = new FileOutputStream(destFile);
            try {
                ((Drive) this.payload).files().get(fileId).executeMediaAndDownloadTo(outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            return;
        }
        throw new IOException("Drive Service not initialized");
    }

    /**
     * Creates the folder when it doesn't exist yet. Lists only non-trashed zip files whose parent
     * is that folder. One list call is made, and its file list is returned.
     */
    public List listBackupFiles(String folderName) throws IOException {
        if ((Drive) this.payload != null) {
            String folderId = this.findOrCreateFolder(folderName);

            // Search for zip files in folder
            return ((Drive) this.payload).files().list()
                    .setQ("'" + folderId + "' in parents and mimeType = 'application/zip' and trashed = false")
                    .setFields("nextPageToken, files(id, name, createdTime, size)")
                    .execute().getFiles();
        }
        throw new IOException("Drive Service not initialized");
    }

    @Override
    public void onFailure(Exception e) {
        AccountDeletionTask task = (AccountDeletionTask) this.payload;
        AppCompatActivity activity = ((DeleteAccountClickListener) task.screen).activity;
        UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_start_root), null,
                ((DeleteAccountClickListener) task.screen).activity.getResources().getString(R.string.einstellungen_sync_account_deletion_error),
                R.color.snackbar_red, ((DeleteAccountClickListener) task.screen).activity.getResources().getInteger(R.integer.snackbar_long));
    }
}
