/*
 * Passes the automatic-backup switch's new value to the fragment, which updates the Drive upload
 * switch to match.
 */
package unnamed;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;

/** Backup settings, automatic backup: stored; the Drive upload switch follows it. */
public final class AutoBackupChangeListener implements Preference.OnPreferenceChangeListener {
    public final PreferencesBackupFragment fragment;

    public AutoBackupChangeListener(PreferencesBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        fragment.updateDriveAutoSwitch((Boolean) newValue);
        // True lets the framework store the new value.
        return true;
    }
}
