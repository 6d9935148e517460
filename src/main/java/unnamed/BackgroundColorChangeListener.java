/*
 * Saves a chosen background colour to shared preferences and shows it on the colour preference. It
 * also blanks the stored background image path and the picture picker's summary, so a colour
 * choice replaces any picture.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackgroundFragment;

public final class BackgroundColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final PreferencesBackgroundFragment fragment;

    public BackgroundColorChangeListener(PreferencesBackgroundFragment preferencesBackgroundFragment) {
        this.fragment = preferencesBackgroundFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences.Editor editor = fragment.preferences.edit();
        // newValue must be an Integer, or the cast throws ClassCastException.
        Integer color = (Integer) newValue;
        editor.putInt("einstellungen_background_color", color).apply();
        fragment.backgroundColorPref.setColor(color);
        Log.i("DEBUG", "Choosen Color: " + newValue);
        fragment.preferences.edit().putString("einstellungen_background_path", "").apply();
        fragment.pickPicturePref.setSummary("");
        // Returning false stops the Preference framework from persisting newValue itself. The
        // colour was already written by hand above.
        return false;
    }
}
