/*
 * Handles drag-to-reorder and swipe-to-delete for the activity's list, where entries of type 0 are
 * items and type 1 are categories heading the items below them. onSelectedChanged counts a dragged
 * category's following items into pendingChildCount. onMove then shifts the category and those
 * items together in activity.items, notifying the adapter of each step. When the gesture ends,
 * clearView records each moved item's new category through the activity's ListHelper. onSwiped
 * sets swiped so that the following clearView skips that step, and clearView resets both swiped
 * and dragEnabled at its end.
 */
package unnamed;

import android.util.Log;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

public final class ListItemSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final MainListActivity activity;
    /**
     * Number of type-0 entries directly after the category being dragged; set when the drag starts
     * and read by onMove.
     */
    public int pendingChildCount;
    /**
     * Tells clearView whether the gesture that just ended was a swipe rather than a drag.
     */
    public boolean swiped = false;

    public ListItemSwipeCallback(MainListActivity activity) {
        // Drag directions 3 are UP and DOWN (1 | 2); swipe direction 8 is RIGHT, using
        // ItemTouchHelper's flag values.
        super(3, 8);
        this.activity = activity;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ListHelper helper = activity.listHelper;
        try {
            super.clearView(recyclerView, viewHolder);
            Log.i("DEBUG", "clear");
            if (!swiped) {
                if (viewHolder.getItemViewType() != 0) {
                    // A category was dropped: update every item that follows it up to the next category
                    for (int i = viewHolder.getBindingAdapterPosition() + 1; i < activity.items.size(); i++) {
                        if (activity.items.get(i).getType() == 1) {
                            break;
                        }
                        // Each item is re-filed by name under the category that now precedes it at
                        // position i.
                        helper.moveItemToCategory(activity, activity.items.get(i).getName(), activity.getCategoryNameAt(i));
                    }
                } else {
                    // A dropped item only needs its own category updated, taken from the category
                    // above its new position.
                    helper.moveItemToCategory(activity, activity.items.get(viewHolder.getBindingAdapterPosition()).getName(), activity.getCategoryNameAt(viewHolder.getBindingAdapterPosition()));
                    Log.i("CLEARVIEW", activity.items.get(viewHolder.getBindingAdapterPosition()).getName() + "___" + activity.getCategoryNameAt(viewHolder.getBindingAdapterPosition()));
                }
                activity.itemsRecyclerView.post(new AfterDragRunnable(this));
            } else {
                // After a swipe nothing is persisted here; onSwiped has already changed the list.
                activity.updateEmptyState(true);
            }
        } catch (Exception e) {
            // Any exception is only logged, so the resets below still run.
            Log.i("ERROR", "Catch clearView");
        }
        // Runs on every path. Clearing dragEnabled disables dragging until it is set again.
        activity.itemsRecyclerView.post(new AfterClearRunnable(this));
        activity.dragEnabled = false;
        this.swiped = false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed only while dragEnabled is set.
        int update = activity.dragEnabled ? 3 : 0;
        // The swipe-to-delete setting (default true) decides whether RIGHT swipes are allowed; the
        // drag flags are the same either way.
        if (!activity.prefs.getBoolean("einstellungen_swipe_to_delete", true)) {
            return ItemTouchHelper.Callback.makeMovementFlags(update, 0);
        }
        return ItemTouchHelper.Callback.makeMovementFlags(update, 8);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        Log.i("DEBUG", "onMove");
        if (activity.dragEnabled) {
            int from = sourceViewHolder.getBindingAdapterPosition();
            int to = targetViewHolder.getBindingAdapterPosition();
            // A position of -1 or one past the list means the holder is not bound to a current
            // entry, so nothing moves, but true is still returned.
            if (to > -1 && to < activity.items.size() && from > -1 && from < activity.items.size()) {
                if (sourceViewHolder.getItemViewType() == 0) {
                    // An item moves alone; for example, from 5 to 2 shifts the entries at 2 to 4
                    // down by one.
                    activity.items.add(to, activity.items.remove(from));
                    activity.itemsAdapter.notifyItemMoved(from, to);
                }
                // A dragged category takes its following items along with it
                if (sourceViewHolder.getItemViewType() == 1) {
                    // Moving up: the category goes to 'to' first, and each child, still at from+i,
                    // goes to to+i. For example, from 6 to 3 with two children moves 6→3, 7→4 and
                    // 8→5.
                    if (from > to) {
                        ArrayList<ListItem> movedList = activity.items;
                        activity.items.add(to, movedList.remove(from));
                        activity.itemsAdapter.notifyItemMoved(from, to);
                        for (int i = 1; i <= this.pendingChildCount; i++) {
                            int currentfrom = from;
                            int currentto = to;
                            if (currentfrom + i < activity.items.size()) {
                                ArrayList<ListItem> childList = activity.items;
                                activity.items.add(currentto + i, childList.remove(currentfrom + i));
                                activity.itemsAdapter.notifyItemMoved(currentfrom + i, currentto + i);
                            }
                        }
                    } else if (to < activity.items.size() - this.pendingChildCount) {
                        // Children move last-first, then the category. For example, with
                        // [0,1,C,c,Y], from 2 to 3: c moves 3→4, then C moves 2→3, giving
                        // [0,1,Y,C,c].
                        for (int offset = this.pendingChildCount; offset > 0; offset += -1) {
                            int currentfrom2 = from;
                            int currentto2 = to;
                            if (currentto2 + offset < activity.items.size() && currentto2 + offset > -1) {
                                ArrayList<ListItem> childList = activity.items;
                                activity.items.add(currentto2 + offset, childList.remove(currentfrom2 + offset));
                                activity.itemsAdapter.notifyItemMoved(currentfrom2 + offset, currentto2 + offset);
                            }
                        }
                        ArrayList<ListItem> movedList = activity.items;
                        activity.items.add(to, movedList.remove(from));
                        activity.itemsAdapter.notifyItemMoved(from, to);
                    } else {
                        return true;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // State 2 is a drag start; only a dragged category needs its block measured.
        if (i == 2 && viewHolder.getItemViewType() == 1) {
            int pos = viewHolder.getBindingAdapterPosition();
            if (pos > -1 && pos < activity.items.size()) {
                // A category flagged not visible is made visible, with its indicator rotated back,
                // before its children are counted.
                if (!activity.items.get(pos).getVisible()) {
                    viewHolder.itemView.findViewById(R.id.cat_visible).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_180_reverse_500));
                    activity.items.get(pos).setVisible(true);
                    activity.itemsAdapter.notifyDataSetChanged();
                }
                this.pendingChildCount = 0;
                // Counts consecutive type-0 entries after the category and stops at the first
                // other entry. For example, a category at 4 with items at 5 and 6 and a category
                // at 7 gives 2.
                for (int j = pos + 1; j < activity.items.size(); j++) {
                    if (activity.items.get(j).getType() == 0) {
                        this.pendingChildCount++;
                    } else {
                        return;
                    }
                }
            }
        }
        // States 0 and 1 are idle and swipe; they are only logged.
        if (i == 0) {
            Log.i("DEBUG", "idle");
        }
        if (i == 1) {
            Log.i("DEBUG", "swipe");
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        Log.i("DEBUG", "onswiped");
        int position = viewHolder.getBindingAdapterPosition();
        this.swiped = true;
        // A swiped category is handed to removeItemAt as a whole.
        if (viewHolder.getItemViewType() == 1) {
            int sessionCounter = MainListActivity.sessionCounter;
            this.activity.removeItemAt(position);
        } else if (position != -1 && position <= this.activity.items.size()) {
            // The undo offer gets the item and its old position before the item is removed from
            // the list.
            this.activity.showUndoItemDelete(this.activity.items.get(position), position);
            if (this.activity.prefs.getBoolean("einstellungen_cat_show_items", true)) {
                // The category position is looked up while the item is still in the list, so the
                // owning category row is redrawn.
                this.activity.itemsAdapter.notifyItemChanged(ListHelper.findCategoryPosition(position, this.activity.items));
            }
            this.activity.items.remove(position);
            this.activity.itemsAdapter.notifyItemRemoved(position);
            this.activity.updateSideMenu();
        }
    }
}
