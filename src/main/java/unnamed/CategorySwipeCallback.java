/*
 * Adds drag and swipe gestures to the category list of ManageCategoriesActivity, working directly
 * on the activity's categories list and categoryAdapter. onMove shifts a name within the list,
 * tells the adapter and raises the moved flag. clearView, called when the gesture ends, stores the
 * new order once. onSwiped removes one category from the list, the store and the adapter, and
 * switches to the empty text when none is left.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.ManageCategoriesActivity;

/**
 * Touch handling of ManageCategoriesActivity: drag up or down to reorder the categories (the order
 * is stored when the row is dropped), swipe to delete one.
 */
public final class CategorySwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final ManageCategoriesActivity activity;
    /**
     * Set by any move during a drag, so clearView rewrites the stored order once per drop rather
     * than after every step, and not at all after a swipe.
     */
    public boolean moved = false;

    public CategorySwipeCallback(ManageCategoriesActivity activity) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = activity;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Remove, then insert at the target index, which shifts the rows in between. For example,
        // moving from 0 to 2 in [A, B, C] gives [B, C, A].
        activity.categories.add(to, activity.categories.remove(from));
        activity.categoryAdapter.notifyItemMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            moved = false;
            // The categories are stored in the order they were added, so each is added again in
            // the new order.
            ListHelper listHelper = activity.listHelper;
            for (Object category : activity.categories) {
                String name = (String) category;
                // The colour is read before removeCategory so it can be passed to updateCategory,
                // which stores the name again with the same colour.
                int color = listHelper.getCategoryColor(activity, name);
                listHelper.removeCategory(activity, name);
                listHelper.updateCategory(activity, color, name, name);
            }
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The list entry is removed before notifyItemRemoved, so the adapter's count already
        // matches when it updates.
        int position = viewHolder.getBindingAdapterPosition();
        String name = (String) activity.categories.remove(position);
        activity.listHelper.removeCategory(activity, name);
        activity.categoryAdapter.notifyItemRemoved(position);
        if (activity.categories.isEmpty()) {
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.categoriesList.setVisibility(View.GONE);
        }
    }
}
