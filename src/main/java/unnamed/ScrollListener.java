package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;

/**
 * Scrolling in MyItemsActivity: keeps the first visible row in myItemsLastPosition and shows the
 * scroll-to-top button and the position text only away from the top.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final MyItemsActivity activity;

    public ScrollListener(MyItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        if (first < 0) {
            return;
        }
        activity.sharedPreferences.edit().putInt("myItemsLastPosition", first).apply();
        int visibility = first > 0 ? View.VISIBLE : View.GONE;
        activity.scrollTopButton.setVisibility(visibility);
        activity.scrollPositionText.setVisibility(visibility);
    }
}
