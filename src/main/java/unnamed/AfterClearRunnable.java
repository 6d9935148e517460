package unnamed;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/** Runs after every drag or swipe has ended: the list is saved as it now is and sent on. */
public final class AfterClearRunnable implements Runnable {
    public final ListItemSwipeCallback callback;

    public AfterClearRunnable(ListItemSwipeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MainListActivity activity = callback.activity;
        activity.listHelper.saveList(activity, activity.currentList, activity.items);
        activity.uploadListToFirebase(activity.currentList);
        activity.updateSideMenu();
    }
}
