/*
 * Handles a tap on one view of a main-list row. It reads the row's current adapter position and
 * acts according to the view code. After the strike, delete and fold cases it saves the list,
 * uploads it and refreshes the side menu. The price and count codes only open a dialog and return
 * before any save.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * Taps on a row of the main list. The code tells the views apart: for items 0 the name (strikes
 * or unstrikes it), 1 the price, 2 the delete button, 3 the count; for categories 4 the name and
 * 5 the expand icon (both fold or unfold the category).
 */
public final class RowClickListener implements View.OnClickListener {
    public final ShoppingListAdapter adapter;
    public final ItemViewHolder holder;
    public final int code;

    public RowClickListener(ShoppingListAdapter adapter, ItemViewHolder holder, int code) {
        this.adapter = adapter;
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        MainListActivity activity = adapter.listActivity;
        // The position is read at tap time, because rows may have moved since binding; a holder no
        // longer bound gives -1, which the range check ignores.
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= activity.items.size()) {
            return;
        }
        ListItem item = activity.items.get(position);
        switch (code) {
            case 0:
                item.setStrike(!item.getStrike());
                adapter.notifyItemChanged(position);
                // With einstellungen_cat_show_items on (the default is true), the category row
                // that ListHelper finds for this position is redrawn as well.
                if (activity.prefs.getBoolean("einstellungen_cat_show_items", true)) {
                    adapter.notifyItemChanged(ListHelper.findCategoryPosition(position, activity.items));
                }
                break;
            case 1:
                activity.showPriceDialog(position);
                return;
            case 2:
                // The undo offer gets the item and its position before removal, so it can still
                // refer to both.
                activity.showUndoItemDelete(item, position);
                activity.items.remove(position);
                adapter.notifyItemRemoved(position);
                activity.updateEmptyState(true);
                break;
            case 3:
                activity.showValueDialog(position);
                return;
            default:
                boolean visible = !item.getVisible();
                item.setVisible(visible);
                // The loop passes each following row of type 0 and stops at the next row of
                // another type. For example, a category at 3 with items at 4 and 5 and another
                // category at 6 changes rows 3 to 5.
                for (int i = position + 1; i < activity.items.size() && activity.items.get(i).getType() == 0; i++) {
                    activity.items.get(i).setVisible(visible);
                }
                if (holder.expandIcon != null) {
                    holder.expandIcon.startAnimation(AnimationUtils.loadAnimation(activity, visible ? R.anim.rotate_180_reverse_500 : R.anim.rotate_180_0));
                }
                // A full refresh covers every row whose visibility changed.
                adapter.notifyDataSetChanged();
                break;
        }
        activity.listHelper.saveList(activity, activity.currentList, activity.items);
        activity.uploadListToFirebase(activity.currentList);
        activity.updateSideMenu();
    }
}
