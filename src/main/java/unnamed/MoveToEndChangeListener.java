/*
 * Applies the "checked items to the end" switch by hand: the switch is set from the new value and,
 * only when it is turned on, every stored list is read, sorted and saved back.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesListFragment;

/** List settings "checked items to the end": turned on, the stored lists are ordered so at once. */
public final class MoveToEndChangeListener implements Preference.OnPreferenceChangeListener {
    public final PreferencesListFragment fragment;
    public final SwitchPreferenceCompat switchPreference;

    public MoveToEndChangeListener(PreferencesListFragment fragment, SwitchPreferenceCompat switchPreference) {
        this.fragment = fragment;
        this.switchPreference = switchPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean on = (Boolean) newValue;
        switchPreference.setChecked(on);
        // Turning the option off leaves the current order of the stored lists unchanged.
        if (on) {
            Context context = fragment.requireActivity();
            ListHelper lists = fragment.listHelper;
            for (String list : lists.getListNames(context)) {
                lists.saveList(context, list, ListHelper.sortStrikeToEnd(lists.getListItems(context, list)));
            }
        }
        // Returning false keeps the framework from applying the change itself, because setChecked
        // above has already set the new state.
        return false;
    }
}
