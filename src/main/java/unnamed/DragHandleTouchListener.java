/*
 * Starts a drag of this row's view holder as soon as its handle is touched. On ACTION_DOWN it sets
 * the activity's dragEnabled flag and hands the holder to the activity's ItemTouchHelper.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/** Touching a row's drag handle turns drag mode on and picks the row up. */
public final class DragHandleTouchListener implements View.OnTouchListener {
    public final ShoppingListAdapter adapter;
    public final ItemViewHolder holder;

    public DragHandleTouchListener(ShoppingListAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            MainListActivity activity = adapter.listActivity;
            activity.dragEnabled = true;
            activity.itemTouchHelper.startDrag(holder);
        }
        // Returning false leaves the touch unconsumed, so any other handling of events on the
        // handle view still runs.
        return false;
    }
}
