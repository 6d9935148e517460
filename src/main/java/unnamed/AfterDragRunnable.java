package unnamed;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/**
 * Runs after an entry was dropped: the rows are redrawn with the colours of the categories they
 * now sit under, and the order the user made is kept in the items table (name, 1-based position),
 * which the auto sort applies to the lists.
 */
public final class AfterDragRunnable implements Runnable {
    public final ListItemSwipeCallback callback;

    public AfterDragRunnable(ListItemSwipeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MainListActivity activity = callback.activity;
        activity.itemsAdapter.notifyDataSetChanged();
        DatabaseHelper db = activity.listHelper.databaseHelper;
        for (int i = 0; i < activity.items.size(); i++) {
            String name = activity.items.get(i).getName();
            db.execSql(activity, "DELETE FROM items WHERE name=?", new Object[]{name});
            db.execSql(activity, "INSERT INTO items (name, position) VALUES (?, ?)", new Object[]{name, i + 1});
        }
    }
}
