/*
 * Handles the two toolbar entries of the product screen. Mode 0 shows the sort context menu over
 * the product list, and any other mode opens the product editor for a new item.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;

/**
 * Toolbar entries of MyItemsActivity: 0 opens the sort menu, 1 opens ItemActivity for a new product.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final MyItemsActivity activity;
    public final int mode;

    public MenuItemClickListener(MyItemsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (mode == 0) {
            // contextMode tells the activity which menu to build. Registering only for this one
            // open keeps the list from offering the menu on a later long press.
            activity.contextMode = "sort";
            activity.registerForContextMenu(activity.recyclerView);
            activity.openContextMenu(activity.recyclerView);
            activity.unregisterForContextMenu(activity.recyclerView);
        } else {
            Intent intent = new Intent(activity, ItemActivity.class);
            // The "new" extra tells ItemActivity that it is creating a product rather than editing
            // one.
            intent.putExtra("new", true);
            activity.startActivity(intent);
        }
        return true;
    }
}
