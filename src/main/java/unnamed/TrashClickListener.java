/*
 * Deletes every shown product whose name is in the activity's selection. It first records each
 * one's price, unit, category, barcode, buy count and row, then removes them from the list and
 * from storage and refreshes the adapter. If undo is enabled, it shows a snackbar whose action
 * receives the recorded entries. The selection is then cleared and the options menu rebuilt to
 * match the empty selection.
 */
package unnamed;

import android.graphics.Color;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

/**
 * Trash icon of MyItemsActivity: deletes the selected products that are shown and offers to undo
 * it (ClickDispatcher 4 restores them).
 */
public final class TrashClickListener implements MenuItem.OnMenuItemClickListener {
    public final MyItemsActivity activity;

    public TrashClickListener(MyItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ListHelper listHelper = activity.historyHelper;
        // Collected top to bottom, so the undo can put them back in this order at their rows.
        ArrayList<UndoItem> deleted = new ArrayList<>();
        for (int i = 0; i < activity.items.size(); i++) {
            String name = ((MyItem) activity.items.get(i)).name;
            // Details are read here because they are looked up by name, before removeItem deletes
            // that name from storage.
            if (activity.selectedItems.contains(name)) {
                deleted.add(new UndoItem(name, listHelper.getPrice(activity, name), listHelper.getUnit(activity, name), listHelper.getCategory(activity, name), listHelper.getBarcode(activity, name), i, listHelper.getBuyCount(activity, name)));
            }
        }
        // Removes from the bottom up so earlier indices stay valid. With rows 1 and 3 selected,
        // row 3 is removed first and row 1 keeps its index.
        for (int i = deleted.size() - 1; i >= 0; i--) {
            activity.items.remove(deleted.get(i).position);
            listHelper.removeItem(activity, deleted.get(i).name);
        }
        activity.adapter.notifyDataSetChanged();
        // An empty selection shows no snackbar, and the undo preference counts as on when it is
        // unset.
        if (!deleted.isEmpty() && activity.sharedPreferences.getBoolean("einstellungen_undo", true)) {
            String string = activity.sharedPreferences.getString("einstellungen_undo_duration", "6");
            int duration = 6000;
            // An empty duration setting keeps 6000 ms, and "10" gives 10000 ms. A value that is
            // not a number makes valueOf throw.
            if (!string.isEmpty()) {
                duration = Integer.valueOf(string) * 1000;
            }
            activity.snackbar = Snackbar.make(activity.findViewById(R.id.my_items_rv), deleted.size() + " " + activity.getResources().getString(R.string.geloescht_text), duration);
            activity.snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.undo_button));
            ((TextView) activity.snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            activity.snackbar.setAction(activity.getResources().getString(R.string.snack_undo), new ClickDispatcher(4, activity, deleted));
            activity.snackbar.show();
        }
        activity.selectedItems.clear();
        activity.optionsMenu.clear();
        activity.onCreateOptionsMenu(activity.optionsMenu);
        return true;
    }
}
