/*
 * Fills the reminder text from the chosen list: each change first lets the activity update the
 * text, then, if the box is ticked, appends the names of the list's items that are not struck out,
 * read from the database.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.New_Notification_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

/**
 * Mode 1: New_Notification_Activity's "with the list's entries" box. Ticked, the reminder text
 * gets the list's open (not struck) entries after the title; cleared, it is the title alone.
 */
public final class ListItemsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final New_Notification_Activity activity;
    public final CompoundButton checkBox;

    public ListItemsCheckListener(int mode, New_Notification_Activity activity, CompoundButton checkBox) {
        this.mode = mode;
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.updateNotificationText();
        // Reads the stored box rather than the isChecked argument; the two refer to the same state
        // when this listener is attached to that box.
        if (checkBox.isChecked()) {
            ArrayList<String> names = new ArrayList<>();
            for (ListItem listItem : activity.listItemLoader.getListItems(activity, activity.selectedList)) {
                // Category headers (type 1) and struck items are left out. Example: Milk, Eggs
                // (struck), Bread gives ": Milk, Bread"; with no open items only ": " is appended.
                if (listItem.getType() == 0 && !listItem.getStrike()) {
                    names.add(listItem.getName());
                }
            }
            ((EditText) activity.findViewById(R.id.notification_edit)).append(": " + TextUtils.join(", ", names));
        }
    }
}
