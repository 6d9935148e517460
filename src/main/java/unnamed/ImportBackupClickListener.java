/*
 * Launches the system document picker limited to openable zip files. The picked file comes back to
 * the fragment's result handling under its importRequestCode.
 */
package unnamed;

import android.content.Intent;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;

/** Backup settings, import: lets the user pick a backup zip; the fragment imports the result. */
public final class ImportBackupClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesBackupFragment fragment;

    public ImportBackupClickListener(PreferencesBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/zip");
        fragment.startActivityForResult(intent, fragment.importRequestCode);
        // Returning true marks the click as handled.
        return true;
    }
}
