/*
 * On a click, builds the export dialog with a default file name taken from the current time and a
 * cancel button, then shows it with the keyboard already open.
 */
package unnamed;

import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Backup settings, export to a file: asks the file name (TextInputCallback mode 4 exports). */
public final class BackupFragmentHolder implements Preference.OnPreferenceClickListener {
    public final PreferencesBackupFragment fragment;

    public BackupFragmentHolder(PreferencesBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The timestamp goes down to seconds, so two exports started within the same second get
        // the same default name.
        String fileName = MessageFormat.concat("Shopping_List_BACKUP_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()));
        AlertDialog.Builder editNameDialog = new TextInputCallback(this, fragment.getActivity(),
                fragment.getString(R.string.einstellungen_backup_export), fileName,
                fragment.getString(R.string.prompt_artikel_text), 4);
        editNameDialog.setNegativeButton(android.R.string.cancel, new DialogClickListener(this, 14));
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard together with the dialog, so the name
        // can be edited at once.
        DialogUtils.showWithSoftInput(editNameDialog.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // True marks the click as handled.
        return true;
    }
}
