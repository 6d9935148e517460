/*
 * Resets the background settings: the stored picture path and the fragment's copy of it become
 * empty, the colour preference is cleared and the picture summary is blanked.
 */
package unnamed;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackgroundFragment;

/** Background settings: back to the default background (default colour, no picture). */
public final class DefaultBackgroundClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesBackgroundFragment fragment;

    public DefaultBackgroundClickListener(PreferencesBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The path is stored as an empty string rather than removed. backgroundPath is updated as
        // well so that the fragment matches what is stored.
        fragment.preferences.edit().putString("einstellungen_background_path", "").apply();
        fragment.backgroundPath = "";
        fragment.backgroundColorPref.setColor(null);
        fragment.pickPicturePref.setSummary("");
        return true;
    }
}
