/*
 * Stores the spinner's choice in preferences as soon as it is made, so it persists across
 * launches. A mode other than 0 or 1 does nothing, and so does clearing the selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalmetra.einkaufszettelmitspracheingabe.Import_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;

import java.util.ArrayList;

/**
 * Spinner selection listener shared by several screens; mode selects the screen:
 * 0 Import_Activity target list (remembered as last_list, the list the main screen opens),
 * 1 ItemActivity unit (remembered as LastUsedTyp).
 */
public final class TypSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Object owner;
    public final ArrayList<String> entries;
    public final int mode;

    public TypSelectedListener(Object owner, ArrayList<String> entries, int mode) {
        this.owner = owner;
        this.entries = entries;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                // In mode 0, owner must be an Import_Activity, and entries must line up with the
                // spinner's rows because position indexes it directly.
                Import_Activity importActivity = (Import_Activity) owner;
                importActivity.listName = entries.get(position);
                importActivity.preferences.edit().putString("last_list", importActivity.listName).apply();
                break;
            case 1:
                ((ItemActivity) owner).sharedPreferences.edit().putString("LastUsedTyp", parent.getItemAtPosition(position).toString()).apply();
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
