package unnamed;

import android.widget.AutoCompleteTextView;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;

/**
 * Loads the stored product names off the UI thread, then hands them to ItemActivity's name field
 * (SwitchTaskRunnable 3).
 */
public final class AutoCompleteLoader extends Thread {
    public final ItemActivity activity;
    public final AutoCompleteTextView inputView;

    public AutoCompleteLoader(ItemActivity activity, AutoCompleteTextView inputView) {
        this.activity = activity;
        this.inputView = inputView;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new SwitchTaskRunnable(3, activity.listHelper.loadSuggestions(activity), this));
    }
}
