/*
 * ItemTouchHelper callback that deletes an entry from MyItemsActivity's list when its row is
 * swiped right. A swipe first captures the item's stored details into an UndoItem. If undo is
 * enabled, it shows a Snackbar whose action hands that record to an UndoListener. It then removes
 * the item from the activity's list, adapter, helper storage and selection, and rebuilds the
 * options menu.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final MyItemsActivity activity;

    public SwipeToDeleteCallback(MyItemsActivity myItemsActivity) {
        // These are ItemTouchHelper direction bits: 3 is UP|DOWN for dragging and 8 is RIGHT for
        // swiping. getMovementFlags below supplies the flags actually used.
        super(3, 8);
        this.activity = myItemsActivity;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swiping right is on unless the preference is false, and the preference defaults to true.
        // Dragging is off in both branches.
        if (this.activity.sharedPreferences.getBoolean("einstellungen_swipe_my_items_to_delete", true)) {
            return makeMovementFlags(0, 8);
        }
        return makeMovementFlags(0, 0);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.i("DEBUG", "My Item SWIPE");
        // Keeps this holder from being recycled while the swipe is handled.
        viewHolder.setIsRecyclable(false);
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        MyItemsActivity myItemsActivity = this.activity;
        String itemName = ((MyItem) myItemsActivity.items.get(bindingAdapterPosition)).name;
        Log.i("DEBUG", "Delete: ".concat(((MyItem) myItemsActivity.items.get(bindingAdapterPosition)).name));
        ListHelper listHelper = myItemsActivity.historyHelper;
        // The undo record is built from the helper before removeItem runs below. That way it keeps
        // the item's price, unit, category, barcode, buy count and list position.
        UndoItem undoItem = new UndoItem(itemName, listHelper.getPrice(myItemsActivity, itemName), listHelper.getUnit(myItemsActivity, itemName), listHelper.getCategory(myItemsActivity, itemName), listHelper.getBarcode(myItemsActivity, itemName), bindingAdapterPosition, listHelper.getBuyCount(myItemsActivity, itemName));
        boolean undoEnabled = myItemsActivity.sharedPreferences.getBoolean("einstellungen_undo", true);
        if (undoEnabled) {
            String string = myItemsActivity.sharedPreferences.getString("einstellungen_undo_duration", "6");
            // An empty setting means 6000 ms. Otherwise the setting in seconds is turned into
            // milliseconds, e.g. "10" gives 10000, and a non-numeric value throws
            // NumberFormatException.
            int duration = 6000;
            if (!string.isEmpty()) {
                duration = Integer.valueOf(string).intValue() * 1000;
            }
            Snackbar snackbar = Snackbar.make(myItemsActivity.findViewById(R.id.my_items_rv), itemName + " " + myItemsActivity.getResources().getString(R.string.geloescht_text), duration);
            myItemsActivity.snackbar = snackbar;
            snackbar.setActionTextColor(ContextCompat.getColor(myItemsActivity, R.color.undo_button));
            ((TextView) myItemsActivity.snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            myItemsActivity.snackbar.setAction(myItemsActivity.getResources().getString(R.string.snack_undo), new UndoListener(myItemsActivity, undoItem, bindingAdapterPosition));
            myItemsActivity.snackbar.show();
        }
        // The list entry is removed first, and then the adapter is told about that same position
        // so its views stay in step with items.
        myItemsActivity.items.remove(bindingAdapterPosition);
        myItemsActivity.adapter.notifyItemRemoved(bindingAdapterPosition);
        listHelper.removeItem(myItemsActivity, itemName);
        myItemsActivity.selectedItems.remove(itemName);
        // The menu is cleared and rebuilt after the selection has changed.
        myItemsActivity.optionsMenu.clear();
        myItemsActivity.onCreateOptionsMenu(myItemsActivity.optionsMenu);
    }
}
