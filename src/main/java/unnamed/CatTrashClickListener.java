package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;

/**
 * Trash button next to ItemActivity's category spinner: deletes the selected category.
 */
public final class CatTrashClickListener implements View.OnClickListener {
    public final ItemActivity activity;

    public CatTrashClickListener(ItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Position 0 is "no category".
        if (activity.catSpinner.getSelectedItemPosition() > 0) {
            activity.listHelper.removeCategory(activity, activity.catSpinner.getSelectedItem().toString());
            activity.loadSpinners(null, activity.typSpinner.getSelectedItem().toString());
        }
    }
}
