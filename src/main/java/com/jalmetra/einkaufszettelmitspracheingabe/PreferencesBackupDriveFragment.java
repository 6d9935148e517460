/*
 * Builds the backup settings screen from the preferences_backup_drive XML resource and hands
 * clicks on its export and import entries to separate listener objects.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import helpers.UnusedIntWrapper;

public class PreferencesBackupDriveFragment extends PreferenceFragmentCompat
{
    public PreferencesBackupDriveFragment()
    {
        // Das erzeugte Objekt wird nicht weiter verwendet.
        new UnusedIntWrapper(12);
    }

    /**
     * Durch die onCreatePreferences() Methode werden die Einstellungen erstmalig erzeugt.
     */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        // The hierarchy must be inflated before the lookups below, otherwise findPreference has
        // nothing to search.
        setPreferencesFromResource(R.xml.preferences_backup_drive, rootKey);
        // Both keys must exist in that XML; a missing key yields null and the listener calls below
        // would throw.
        Preference exportPreference = findPreference("einstellungen_backup_export");
        Preference importPreference = findPreference("einstellungen_backup_import");
        exportPreference.setOnPreferenceClickListener(new BackupExportClickListener());
        importPreference.setOnPreferenceClickListener(new BackupImportClickListener());
    }

    /**
     * Only delegates to the superclass; the screen has no extra resume work.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
    }
}
