package com.jalmetra.einkaufszettelmitspracheingabe;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import unnamed.ImportBackupClickListener;

/**
 * PreferencesBackupDriveFragment, import: runs the import of the backup screen that opened this
 * screen (its target fragment).
 */
public class BackupImportClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = (FragmentActivity) preference.getContext();
        PreferencesBackupFragment backup = (PreferencesBackupFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_frame_layout).getTargetFragment();
        return new ImportBackupClickListener(backup).onPreferenceClick(preference);
    }
}
