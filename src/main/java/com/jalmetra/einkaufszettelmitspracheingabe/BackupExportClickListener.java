package com.jalmetra.einkaufszettelmitspracheingabe;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import unnamed.BackupFragmentHolder;

/**
 * PreferencesBackupDriveFragment, export: runs the export of the backup screen that opened this
 * screen (its target fragment).
 */
public class BackupExportClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = (FragmentActivity) preference.getContext();
        PreferencesBackupFragment backup = (PreferencesBackupFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_frame_layout).getTargetFragment();
        return new BackupFragmentHolder(backup).onPreferenceClick(preference);
    }
}
