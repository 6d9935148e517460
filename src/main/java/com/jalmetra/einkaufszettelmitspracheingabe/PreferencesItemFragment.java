/*
 * Shows the item display settings. It limits three size fields to digit input and fills the
 * currency list with all available currencies, sorted with each label kept beside its code. When
 * no currency is stored yet, it selects the default locale's currency. It also attaches the
 * reset-colour listener and shows ColorPreference dialogs, which the base fragment cannot display.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.rarepebble.colorpicker.ColorPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.DefaultColorClickListener;
import unnamed.PairKeyComparator;

public class PreferencesItemFragment extends PreferenceFragmentCompat {

    public SharedPreferences preferences;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences_item, rootKey);

        // Cast and used without a null check, so this key and the next two must exist in
        // preferences_item.
        EditTextPreference fontsizeEditPref =  (EditTextPreference) getPreferenceManager().findPreference("einstellungen_font_size");
        fontsizeEditPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL));

        EditTextPreference lineFontsizeEditPref =  (EditTextPreference) getPreferenceManager().findPreference("einstellungen_line_width");
        lineFontsizeEditPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL));

        EditTextPreference lineMinHeightEditPref =  (EditTextPreference) getPreferenceManager().findPreference("einstellungen_min_row_height");
        lineMinHeightEditPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL));

        ListPreference listPreference = findPreference("einstellungen_currency_code");
        if (listPreference != null) {
            Set<Currency> currencies = Currency.getAvailableCurrencies();
            List<String> entries = new ArrayList<>();
            List<String> entryValues = new ArrayList<>();

            for (Currency currency : currencies) {
                String symbol = currency.getSymbol();
                String name = currency.getDisplayName();
                String code = currency.getCurrencyCode();

                // Label format is symbol, name and code; for example, symbol "$", name "US Dollar"
                // and code USD give "$ - US Dollar (USD)".
                String entry = symbol + " - " + name + " (" + code + ")";
                entries.add(entry);
                entryValues.add(code);
            }
            Collections.sort(entries);

            // Each label is paired with its code, so sorting moves them together and, after the
            // rebuild, entries and entryValues match index by index.
            List<Pair<String, String>> keyedValues = new ArrayList<>();
            for (Currency currency : currencies) {
                String symbol = currency.getSymbol();
                String name = currency.getDisplayName();
                String code = currency.getCurrencyCode();

                String entry = symbol + " - " + name + " (" + code + ")";
                keyedValues.add(new Pair<>(entry, code));
            }
            Collections.sort(keyedValues, new PairKeyComparator(6));
            entries.clear();
            entryValues.clear();
            for (Pair<String, String> stringStringPair : keyedValues) {
                entries.add(stringStringPair.first);
                entryValues.add(stringStringPair.second);
            }

            // entries holds the text shown in the list, and entryValues holds the currency code
            // that is saved.
            listPreference.setEntries(entries.toArray(new String[0]));
            listPreference.setEntryValues(entryValues.toArray(new String[0]));

            // Fills a default only when nothing is stored, so a user's choice is never
            // overwritten.
            if (listPreference.getValue() == null) {
                try {
                    Currency defaultCurrency = Currency.getInstance(Locale.getDefault());
                    if (defaultCurrency != null) {
                        listPreference.setValue(defaultCurrency.getCurrencyCode());
                    }
                } catch (IllegalArgumentException ignored) {
                    // default locale has no supported country; leave the value unset
                }
            }
        }

        // Cast-free but not null-checked, so the key must exist in the XML.
        Preference resetPref = findPreference("einstellungen_color_default");
        resetPref.setOnPreferenceClickListener(new DefaultColorClickListener(this));

    }

    @Override
    public final void onResume() {
        getActivity().setTitle(getActivity().getResources().getString(R.string.items_context_titel));
        super.onResume();
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // Gives ColorPreference its own dialog, shown by the preference with this fragment as
        // host; every other type falls through to super.
        if (preference instanceof ColorPreference) {
            ((ColorPreference) preference).showDialog(this, 0);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
