/*
 * Resets the eight entry colour settings of PreferencesItemFragment. For each key the stored value
 * is removed from the shared preferences, and if the fragment shows a ColorPreference for that
 * key, its colour is cleared so the screen shows the default at once.
 */
package unnamed;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesItemFragment;
import com.rarepebble.colorpicker.ColorPreference;

/** Item settings: every entry colour back to its default. */
public final class DefaultColorClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesItemFragment fragment;

    /**
     * A new colour setting must have its key added here, or it keeps its value through the reset.
     */
    private static final String[] COLOR_KEYS = {"einstellungen_color", "einstellungen_strike_color", "einstellungen_price_color",
            "einstellungen_quantity_color", "einstellungen_checkbox_color", "einstellungen_checkbox_color_checked",
            "einstellungen_drag_handle_color", "einstellungen_line_color"};

    public DefaultColorClickListener(PreferencesItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        for (String key : COLOR_KEYS) {
            fragment.preferences.edit().remove(key).apply();
            ColorPreference colorPreference = fragment.findPreference(key);
            // findPreference returns null for a key that is not on this screen. That key is still
            // removed from storage.
            if (colorPreference != null) {
                colorPreference.setColor(null);
            }
        }
        // Returning true marks the click as handled.
        return true;
    }
}
