/*
 * Keeps the "always alphabetical" switch in step by hand, and when it turns on, reads, sorts and
 * saves back every stored list through the fragment's ListHelper. Turning it off leaves the lists
 * in their current order.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesListFragment;

/** List settings "always alphabetical": turned on, the stored lists are sorted by name at once. */
public final class AlphabeticalChangeListener implements Preference.OnPreferenceChangeListener {
    public final PreferencesListFragment fragment;
    public final SwitchPreferenceCompat switchPreference;

    public AlphabeticalChangeListener(PreferencesListFragment fragment, SwitchPreferenceCompat switchPreference) {
        this.fragment = fragment;
        this.switchPreference = switchPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean on = (Boolean) newValue;
        switchPreference.setChecked(on);
        if (on) {
            Context context = fragment.requireActivity();
            ListHelper lists = fragment.listHelper;
            for (String list : lists.getListNames(context)) {
                lists.saveList(context, list, ListHelper.sortAlphabetically(context, lists.getListItems(context, list)));
            }
        }
        // False stops the preference framework from applying the change itself, because setChecked
        // above has already set the switch.
        return false;
    }
}
