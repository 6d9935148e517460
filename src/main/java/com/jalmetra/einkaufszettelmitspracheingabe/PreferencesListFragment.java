/*
 * Shows the list behaviour settings. It limits the undo duration field to digits, and it hands the
 * always-alphabetical and move-to-end switches change listeners that get this fragment and the
 * switch itself. The screen title is set on resume.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import unnamed.AlphabeticalChangeListener;
import unnamed.ListHelper;
import unnamed.MoveToEndChangeListener;

public class PreferencesListFragment extends PreferenceFragmentCompat {

    public SharedPreferences preferences;
    /**
     * Created with the fragment and never reassigned; it is public, so code holding the fragment,
     * such as the listeners built below, can reach it.
     */
    public final ListHelper listHelper = new ListHelper();

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences_list, rootKey);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Despite its name, this is the undo duration field; it gets a digits-only keyboard.
        EditTextPreference backupEditPref = (EditTextPreference) getPreferenceManager().findPreference("einstellungen_undo_duration");
        backupEditPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL));

        SwitchPreferenceCompat  alphabetPref = (SwitchPreferenceCompat) getPreferenceManager().findPreference("einstellungen_immer_alphabetisch");
        // The listener gets both the fragment and the switch it is attached to. This switch and
        // the next are found without a null check, so their keys must exist in preferences_list.
        alphabetPref.setOnPreferenceChangeListener(new AlphabeticalChangeListener(this, alphabetPref));

        SwitchPreferenceCompat toEndPref = (SwitchPreferenceCompat) getPreferenceManager().findPreference("einstellungen_zum_ende");
        toEndPref.setOnPreferenceChangeListener(new MoveToEndChangeListener(this, toEndPref));
    }

    @Override
    public final void onResume() {
        // The title is set on every resume because the host activity's title is shared with the
        // other settings screens.
        getActivity().setTitle(getActivity().getResources().getString(R.string.einstellungen_einstellungen_list));
        super.onResume();
    }
}
