/*
 * Shows the floating-action-button settings from preferences_fab and sets that screen's title on
 * the shared host activity each time the fragment resumes.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public class PreferencesFabFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences_fab, rootKey);
        PreferenceManager.getDefaultSharedPreferences(getActivity());

    }

    @Override
    public final void onResume() {
        // Set on every resume because the settings fragments share one activity title.
        getActivity().setTitle(getActivity().getResources().getString(R.string.einstellungen_fab_edit));
        super.onResume();

    }

}
