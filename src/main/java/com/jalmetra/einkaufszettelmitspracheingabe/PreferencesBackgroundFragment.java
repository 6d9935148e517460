/*
 * Shows the background settings from preferences_background: a color preference, a picture-picker
 * entry showing the stored image path, and an entry that restores the default. Their change and
 * click handling lives in helper classes that receive this fragment. The photo picker launcher is
 * registered while the preferences are created. It is then handed to the picker entry's click
 * listener, and its result goes to a UriResultCallback created with this fragment.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.rarepebble.colorpicker.ColorPreference;

import unnamed.BackgroundColorChangeListener;
import unnamed.DefaultBackgroundClickListener;
import unnamed.UriResultCallback;
import unnamed.PickPictureClickListener;

public class PreferencesBackgroundFragment extends PreferenceFragmentCompat
{
    public ColorPreference backgroundColorPref;
    public Preference pickPicturePref;
    public Preference defaultBackgroundPref;
    public String backgroundPath;
    public SharedPreferences preferences;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String key)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The three keys looked up below must exist in this resource; findPreference returns null
        // otherwise, and the calls that follow would fail.
        setPreferencesFromResource(R.xml.preferences_background, key);

        backgroundColorPref = findPreference("einstellungen_background_color");
        pickPicturePref = findPreference("einstellungen_background_picture_picker");
        defaultBackgroundPref = findPreference("einstellungen_background_default");

        backgroundPath = preferences.getString("einstellungen_background_path","");
        // With an empty path, the summary defined in the XML stays in place.
        if (!backgroundPath.isEmpty()) { pickPicturePref.setSummary(backgroundPath);}

        // PhotoPicker
        // Registers a photo picker activity launcher in single-select mode.
        ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new UriResultCallback(this, 16));

        backgroundColorPref.setOnPreferenceChangeListener(new BackgroundColorChangeListener(this));
        pickPicturePref.setOnPreferenceClickListener(new PickPictureClickListener(pickImageLauncher));
        defaultBackgroundPref.setOnPreferenceClickListener(new DefaultBackgroundClickListener(this));
    }

    @Override
    public void onResume()
    {
        // Sets the title on each resume, because the hosting activity shares one title bar among
        // all its screens.
        getActivity().setTitle(getActivity().getResources().getString(R.string.einstellungen_hintergrund));

        super.onResume();
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference)
    {
        // The default handling accepts only the library's built-in dialog preferences and throws
        // for other types. ColorPreference is therefore handed to its own showDialog.
        if (preference instanceof ColorPreference)
        {
            ColorPreference colorPreference = (ColorPreference) preference;
            colorPreference.showDialog(this, 0);
            return;
        }
        super.onDisplayPreferenceDialog(preference);
    }
}
