/*
 * Only afterTextChanged acts: it reloads the activity's items with the current sort order and the
 * whole box text, so each typed or deleted character triggers one reload. The other two callbacks
 * are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;

/**
 * Search box of MyItemsActivity: every change reloads the products that contain the text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final MyItemsActivity activity;

    public SearchTextWatcher(MyItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.loadItems(activity.sortOrder, s.toString());
    }
}
