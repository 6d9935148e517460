/*
 * Smoothly scrolls the activity's recycler view back to row 0. Once row 0 is the first visible
 * row, ScrollListener hides this button again.
 */
package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;

/**
 * Scroll-to-top button of MyItemsActivity.
 */
public final class ScrollTopClickListener implements View.OnClickListener {
    public final MyItemsActivity activity;

    public ScrollTopClickListener(MyItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.recyclerView.smoothScrollToPosition(0);
    }
}
