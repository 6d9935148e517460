package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/** A long press on a row's name opens its context menu: kind 1 for an item, 0 for a category. */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ShoppingListAdapter adapter;
    public final ItemViewHolder holder;
    public final int kind;

    public ItemLongClickListener(ShoppingListAdapter adapter, ItemViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        MainListActivity activity = adapter.listActivity;
        // The menu finds the entry by this view: an item by its text, a category by its tag.
        activity.contextTextView = holder.nameText;
        activity.showContextMenu(holder.nameText, kind == 1 ? "item" : "category");
        return true;
    }
}
