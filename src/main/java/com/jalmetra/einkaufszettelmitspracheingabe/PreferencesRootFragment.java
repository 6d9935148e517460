/*
 * Builds the top-level settings screen from its XML resource and gives each sub-screen entry a
 * summary. Each summary joins the titles of a few of that section's settings with " / ", and some
 * end in "..." to show that more follow. It also fetches the Firebase Analytics instance. The
 * update-notes and restore-defaults entries get click handlers, and this fragment is passed to
 * each. The preferences, analytics and list helper are public fields, so they can be reached
 * through the fragment those handlers receive.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.ListHelper;
import unnamed.SetDefaultClickListener;
import unnamed.UpdateNotesClickListener;

public class PreferencesRootFragment extends PreferenceFragmentCompat {

    /**
     * Default shared preferences, assigned at the start of onCreatePreferences and null until
     * then.
     */
    public SharedPreferences preferences;
    /**
     * Obtained in onCreatePreferences, after the preference screen has been inflated.
     */
    public FirebaseAnalytics analytics;
    public final ListHelper listStore = new ListHelper();


    /**
     * Runs in a fixed order: preferences, then the XML hierarchy, then analytics, then the
     * summaries, then the listeners. The summary and listener steps look preferences up, so they
     * need the hierarchy to exist first.
     */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Must come before every findPreference call below. Each key looked up there has to exist
        // in preferences_root, because the result is used at once with no null check. For example,
        // the speech entry's summary becomes "<prefer system language> / <choose language> /
        // <separator text>...", built from the string resources of the current configuration.
        setPreferencesFromResource(R.xml.preferences_root, rootKey);

        //Die FirebaseAnalytics
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // Spracheinstellungen
        getPreferenceScreen().findPreference("einstellungen_spracherkennung").setSummary(getResources().getString(R.string.einstellungen_voice_prefer_system_language)
                + " / " + getResources().getString(R.string.eisntellungen_voice_choose_lang)
                + " / " + getResources().getString(R.string.einstellungen_separator_text) + "...");

        // Hintergrundeinstellungen
        getPreferenceScreen().findPreference("einstellungen_hintergrund").setSummary(getResources().getString(R.string.einstellungen_color_title)
                + " / " + getResources().getString(R.string.einstellungen_hintergrund_chose));

        // History
        getPreferenceScreen().findPreference("setting_history").setSummary(getResources().getString(R.string.einstellungen_textsize)
                + " / " + getResources().getString(R.string.setting_clear));

        // Listeneinstellungen
        getPreferenceScreen().findPreference("einstellungen_einstellungen_list").setSummary(getResources().getString(R.string.einstellungen_immer_alphabetisch)
                + " / " + getResources().getString(R.string.einstellungen_nach_unten_check) + " ... ");

        // Itemeinstellungen
        getPreferenceScreen().findPreference("item_context_titel").setSummary(getResources().getString(R.string.einstellungen_textsize)
                + " / " + getResources().getString(R.string.einstellungen_schriftart)
                + " / " + getResources().getString(R.string.einstellungen_textfarbe) + " ... ");

        // Kategorieeinstellungen
        getPreferenceScreen().findPreference("categories_title").setSummary(getResources().getString(R.string.einstellungen_cat_inputmode_title)
                + " / " + getResources().getString(R.string.einstellungen_cat_show_visible)
                + " / " + getResources().getString(R.string.einstellungen_cat_horizontal_bar));

        // Displayeinstellungen
        getPreferenceScreen().findPreference("einstellungen_display_title").setSummary(getResources().getString(R.string.einstellungen_display_fullscreen)
                + " / " + getResources().getString(R.string.einstellungen_display_rotate)
                + " / " + getResources().getString(R.string.einstellungen_disply_check));

        // Menueinstellungen
        getPreferenceScreen().findPreference("einstellungen_menu_title").setSummary(getResources().getString(R.string.einstellungen_menu_bearbeiten)
                + " / " + getResources().getString(R.string.einstellungen_menu_open)
                + " / " + getResources().getString(R.string.einstellungen_menu_close) + " ... ");

        // Widgeteinstellungen
        getPreferenceScreen().findPreference("einstellungen_widget").setSummary(getResources().getString(R.string.einstellungen_widget_start));

        // Backupeinstellungen
        getPreferenceScreen().findPreference("einstellungen_backup_title").setSummary(getResources().getString(R.string.einstellungen_backup_import)
                + " / " + getResources().getString(R.string.einstellungen_backup_export)
                + " / " + getResources().getString(R.string.einstellungen_backup_drive_title));

        // Barcodeeinstellungen
        getPreferenceScreen().findPreference("barcodes_title").setSummary(getResources().getString(R.string.einstellungen_aktiviert)
                + " / " + getResources().getString(R.string.barcodes_transfer));

        //Sicherheitseinstellungen
        getPreferenceScreen().findPreference("einstellungen_security_title").setSummary(getResources().getString(R.string.einstellungen_pattern_title)
                + " / " + getResources().getString(R.string.einstellungen_bio_title));

        //Privatssphäre
        getPreferenceScreen().findPreference("einstellungen_privacy_title").setSummary(getResources().getString(R.string.einstellungen_privacy_analysis)
                + " / " + getResources().getString(R.string.einstellungen_privacy_crash));

        //Listener für die Update-Notizen
        findPreference("einstellungen_update_notes").setOnPreferenceClickListener(new UpdateNotesClickListener(this));

        //Listener zum Zurücksetzen auf Standardwerte
        findPreference("einstellungen_set_default").setOnPreferenceClickListener(new SetDefaultClickListener(this));
    }

    @Override
    public final void onResume() {

        // The title is reset on each resume, so it shows the settings title again when the user
        // comes back from a sub-screen opened from here.
        getActivity().setTitle(getActivity().getResources().getString(R.string.setting_einstellungen));

        super.onResume();
    }


}
