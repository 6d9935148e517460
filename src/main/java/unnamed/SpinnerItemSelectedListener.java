/*
 * Only mode 2 is handled; selections in any other mode are ignored. rows holds the list names in
 * spinner order, so the selected position indexes it directly.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.jalmetra.einkaufszettelmitspracheingabe.New_Notification_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

/**
 * Spinner selection listener; mode 2: New_Notification_Activity list. The title is built anew for
 * the chosen list, so the "with items" box is cleared with it.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Object owner;
    public final ArrayList<String> rows;
    public final int mode;

    public SpinnerItemSelectedListener(Object owner, ArrayList<String> rows, int mode) {
        this.owner = owner;
        this.rows = rows;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 2:
                // The cast requires owner to be a New_Notification_Activity whenever mode is 2.
                New_Notification_Activity activity = (New_Notification_Activity) owner;
                // rows needs an entry for every spinner position; a shorter list throws
                // IndexOutOfBoundsException.
                activity.selectedList = rows.get(position);
                activity.updateNotificationText();
                ((CheckBox) activity.findViewById(R.id.use_list_items_check)).setChecked(false);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
