/*
 * Builds the menu settings screen from its XML resource and hooks up two preferences: the
 * mic-position reset entry gets a click handler, and the list font-size field gets an edit-text
 * binder. The Offerista switch is hidden unless the app locale's country is DE. The activity title
 * is set again on each resume.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import java.util.Locale;

import unnamed.FontSizeEditTextBinder;
import unnamed.ResetMicPositionListener;

public class PreferencesMenuFragment extends PreferenceFragmentCompat {

    public SharedPreferences preferences;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        //Hierdurch parst es die XML Datei in einen PreferencesScreen
        setPreferencesFromResource(R.xml.preferences_menu, rootKey);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        //Listener für den Button der die Mikrofon-Position zurücksetzt
        findPreference("einstellungen_reset_mic_position").setOnPreferenceClickListener(new ResetMicPositionListener(this));

        ((EditTextPreference) getPreferenceManager().findPreference("einstellungen_font_size_lists"))
                .setOnBindEditTextListener(new FontSizeEditTextBinder());

        // Offerista-Option nur anzeigen, wenn das Land DE ist
        Locale actAppLocale =
                getActivity().getResources().getConfiguration().locale;
        // Only the exact country code "DE" keeps the switch visible. Any other country, and a
        // locale with no country, hides it.
        if (!actAppLocale.getCountry().equals("DE")) {
            SwitchPreferenceCompat showOfferista = getPreferenceManager().findPreference("einstellungen_show_offerista");
            showOfferista.setVisible(false);
        }

    }

    @Override
    public final void onResume() {

        // The title is set on every resume rather than once at creation, so it comes back whenever
        // this screen returns to the front.
        getActivity().setTitle(getActivity().getResources().getString(R.string.einstellungen_menu_title));
        super.onResume();
    }

}
