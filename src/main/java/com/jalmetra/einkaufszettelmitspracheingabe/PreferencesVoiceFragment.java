/*
 * Shows the speech settings and fills the voice-language list with every locale the runtime
 * reports. Display names serve as labels and locale strings as stored values.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.Locale;

public class PreferencesVoiceFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        //Hierdurch parst es die XML Datei in einen PreferencesScreen
        setPreferencesFromResource(R.xml.preferences_voice, rootKey);

        ListPreference voiceLanguage = (ListPreference) findPreference("einstellungen_voice_language");

        // Alle verfügbaren Sprachen zur Auswahl anbieten
        Locale[] locales = Locale.getAvailableLocales();

        // Both arrays are sized to the locale count and filled at the same index, so label i
        // always belongs to value i. For example, in an English default locale one entry is shown
        // as "German (Germany)" and stored as "de_DE".
        String[] languageValues = new String[locales.length];
        String[] languageLabels = new String[locales.length];
        int position = 0;
        for (Locale avlLoc : locales) {
            languageLabels[position] = avlLoc.getDisplayName();
            languageValues[position] = avlLoc.toString();
            position++;
        }
        // Replaces any entries declared in the XML with the runtime list.
        voiceLanguage.setEntries(languageLabels);
        voiceLanguage.setEntryValues(languageValues);
    }

    @Override
    public final void onResume() {

        // The title is set on each resume, so it stays correct after returning to this screen.
        getActivity().setTitle(getActivity().getResources().getString(R.string.einstellungen_spracherkennung));

        super.onResume();
    }

}
