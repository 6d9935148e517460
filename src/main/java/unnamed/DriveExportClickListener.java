package unnamed;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;

/** Backup settings, export to Drive: signs in if needed, then asks the backup name. */
public final class DriveExportClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesBackupFragment fragment;

    public DriveExportClickListener(PreferencesBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.exportWithDialog = true;
        PreferencesBackupFragment.signIn(fragment);
        return true;
    }
}
