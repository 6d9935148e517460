/*
 * Removes the unit shown in the unit spinner through the list helper, then reloads the spinners
 * with the current category so the removed unit disappears.
 */
package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;

/**
 * Trash button next to ItemActivity's unit spinner: deletes the selected unit.
 */
public final class TypTrashClickListener implements View.OnClickListener {
    public final ItemActivity activity;

    public TypTrashClickListener(ItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When no unit is selected, the click does nothing.
        if (activity.typSpinner.getSelectedItem() != null) {
            activity.listHelper.removeCountType(activity, activity.typSpinner.getSelectedItem().toString());
            activity.loadSpinners(activity.catSpinner.getSelectedItem().toString(), null);
        }
    }
}
