/*
 * Turns the listed Drive files into an array of names for a picking dialog. The index the user
 * picks maps back to the same position in files, and that file's id goes to a new background
 * thread.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.api.services.drive.model.File;
import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.List;

/**
 * Backup settings, import from Drive (UI thread, after DispatchRunnable 14 listed the folder):
 * offers the backup files; the chosen one is downloaded and imported (PendingTaskRunnable 6).
 */
public final class DriveFilesUpdater implements Runnable {
    public final DispatchRunnable task;
    public final List files;

    public DriveFilesUpdater(DispatchRunnable task, List files) {
        this.task = task;
        this.files = files;
    }

    @Override
    public final void run() {
        PreferencesBackupFragment fragment = (PreferencesBackupFragment) task.target;
        // The progress bar is hidden before the dialog appears, whether or not any files were
        // found.
        PreferencesBackupFragment.hideProgressBar(fragment);
        // A null list is treated like an empty one, so the dialog shows the empty message instead
        // of failing.
        String[] names = new String[files == null ? 0 : files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((File) files.get(i)).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(R.string.einstellungen_backup_drive_import)
                .setNegativeButton(android.R.string.cancel, null);
        if (names.length == 0) {
            builder.setMessage(R.string.einstellungen_backup_drive_empty);
        } else {
            // Here which is a position in names, and it matches the same position in files because
            // names was filled in list order.
            builder.setItems(names, (dialog, which) -> {
                if (fragment.progressBar != null) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
                // The download and import run on their own thread, so the UI thread is not blocked
                // while the selected file is fetched.
                new Thread(new PendingTaskRunnable(6, fragment, ((File) files.get(which)).getId(), false)).start();
            });
        }
        builder.show();
    }
}
