/*
 * Removes both stored coordinates of the speed-dial button from the fragment's preferences, then
 * confirms with a long green snackbar on the settings root view. Returning true marks the click as
 * handled.
 */
package unnamed;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesMenuFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/** Menu settings: forgets the moved position of the speed-dial button, so it is back at its place. */
public final class ResetMicPositionListener implements Preference.OnPreferenceClickListener {
    public final PreferencesMenuFragment fragment;

    public ResetMicPositionListener(PreferencesMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Both keys are removed in one edit, so a single apply() drops the whole stored position
        // and not just one coordinate; apply() writes in the background.
        fragment.preferences.edit().remove("material_mic_pos_top").remove("material_mic_pos_left").apply();
        UiUtils.showSnackbar(fragment.requireActivity(), fragment.requireActivity().findViewById(R.id.preferences_root), null,
                fragment.getString(R.string.einstellungen_reset_mic_position_ok), R.color.snackbar_green, fragment.getResources().getInteger(R.integer.snackbar_long));
        return true;
    }
}
