/*
 * A click opens a yes/no dialog; No just closes it. Yes runs resetSettings, which removes every
 * key declared in the listed screens, nested groups included, plus the background path. It then
 * commits, writes the XML defaults back and swaps in a new root fragment.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesRootFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * Settings root: after a confirmation, every setting of the settings screens goes back to its
 * default value. Lists, recipes and other stored data stay.
 */
public final class SetDefaultClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesRootFragment fragment;

    /**
     * Only keys that appear in these screens are reset; a screen not listed here keeps its stored
     * values.
     */
    private static final int[] SCREENS = {R.xml.preferences_root, R.xml.preferences_voice, R.xml.preferences_background,
            R.xml.preferences_list, R.xml.preferences_item, R.xml.preferences_menu, R.xml.preferences_fab,
            R.xml.preferences_security, R.xml.preferences_backup};

    public SetDefaultClickListener(PreferencesRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(R.string.einstellungen_set_default)
                .setMessage(R.string.einstellungen_set_default_wirklich)
                .setPositiveButton(R.string.misc_yes, (dialog, which) -> resetSettings())
                .setNegativeButton(R.string.misc_no, null)
                .show();
        return true;
    }

    public final void resetSettings() {
        Context context = fragment.requireActivity();
        SharedPreferences.Editor editor = fragment.preferences.edit();
        // Each screen is inflated only to collect its keys; the inflated hierarchy is never shown.
        for (int screen : SCREENS) {
            removeKeys(fragment.getPreferenceManager().inflateFromResource(context, screen, null), editor);
        }
        // commit() finishes the removals before the defaults are written in the loop that follows.
        editor.remove("einstellungen_background_path").commit();
        for (int screen : SCREENS) {
            // With readAgain true, setDefaultValues applies the defaults even if it has run
            // before. It sets only keys that have no value, which is why the keys were removed
            // first.
            PreferenceManager.setDefaultValues(context, screen, true);
        }
        // a new root screen shows the default values
        fragment.getParentFragmentManager().beginTransaction()
                .replace(R.id.fragment_frame_layout, new PreferencesRootFragment()).commit();
        UiUtils.showSnackbar(context, fragment.requireActivity().findViewById(R.id.preferences_root), null,
                context.getString(R.string.einstellungen_set_default_ok), R.color.snackbar_green, context.getResources().getInteger(R.integer.snackbar_long));
    }

    /**
     * Walks the group depth-first. Categories and nested screens are themselves groups, so their
     * children are reached by recursion, and their own keys, if any, are removed too.
     */
    private static void removeKeys(PreferenceGroup group, SharedPreferences.Editor editor) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference.getKey() != null) {
                editor.remove(preference.getKey());
            }
            if (preference instanceof PreferenceGroup) {
                removeKeys((PreferenceGroup) preference, editor);
            }
        }
    }
}
