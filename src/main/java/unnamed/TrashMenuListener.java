/*
 * Tapping the trash item shows a confirmation dialog. Only OK hands control to
 * ConfirmDialogListener in mode 2; Cancel just closes the dialog.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * Trash icon of ItemActivity: asks, then deletes the product from my items.
 */
public final class TrashMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ItemActivity activity;

    public TrashMenuListener(ItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.misc_should_item_deleted));
        builder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(activity, 2));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
        // Returns true at once, so the click counts as handled whatever the user later chooses;
        // the dialog does not block.
        return true;
    }
}
