package unnamed;

import android.widget.CompoundButton;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/**
 * The selection checkbox of an item row. The choice stays in memory; the options menu is rebuilt,
 * since it offers the actions on the selected entries only while some are selected.
 */
public final class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ShoppingListAdapter adapter;
    public final ItemViewHolder holder;

    public ItemCheckedChangeListener(ShoppingListAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        MainListActivity activity = adapter.listActivity;
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= activity.items.size()) {
            return;
        }
        ListItem item = activity.items.get(position);
        // Binding sets the box from the item; only a change by the user goes on.
        if (item.getChecked() != checked) {
            item.setChecked(checked);
            if (activity.optionsMenu != null) {
                activity.optionsMenu.clear();
                activity.onCreateOptionsMenu(activity.optionsMenu);
            }
        }
    }
}
