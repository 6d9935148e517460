package unnamed;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;

/** Backup settings, import from Drive: signs in if needed, then lists the backups on Drive. */
public final class DriveImportClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesBackupFragment fragment;

    public DriveImportClickListener(PreferencesBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.exportWithDialog = false;
        PreferencesBackupFragment.signIn(fragment);
        return true;
    }
}
