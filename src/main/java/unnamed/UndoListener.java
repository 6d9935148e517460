package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;

/**
 * Undo action of the snackbar shown after a product of my items was swiped away: stores the product
 * again and puts its row back where it was.
 */
public final class UndoListener implements View.OnClickListener {
    public final MyItemsActivity activity;
    public final UndoItem undoItem;
    public final int position;

    public UndoListener(MyItemsActivity activity, UndoItem undoItem, int position) {
        this.activity = activity;
        this.undoItem = undoItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        UndoItem item = this.undoItem;
        activity.historyHelper.saveMyItem(activity, item.name, item.name, item.category, item.unit, item.price, item.barcode, false);
        activity.historyHelper.setBuyCount(activity, item.name, item.buyCount);
        MyItem myItem = new MyItem(item.name, item.price > 0.0f, !item.barcode.equals("null"));
        int pos = Math.min(position, activity.items.size());
        activity.items.add(pos, myItem);
        activity.adapter.notifyItemInserted(pos);
    }
}
