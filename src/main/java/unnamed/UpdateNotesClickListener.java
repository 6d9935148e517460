/*
 * Opens an alert dialog with the update notes when its settings preference is tapped. The only
 * button is OK, which has no listener, so tapping it just closes the dialog.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesRootFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/** Settings root: shows the update notes (what changed in the app). */
public final class UpdateNotesClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesRootFragment fragment;

    public UpdateNotesClickListener(PreferencesRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireActivity throws if the fragment is no longer attached, so this only works while
        // the settings screen is shown.
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(R.string.einstellungen_update_notes)
                .setMessage(R.string.einstellungen_update_notes_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Returning true marks the click as handled, so the preference does no further default
        // handling of its own.
        return true;
    }
}
