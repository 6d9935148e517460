package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;

/**
 * Scrolling in MyItemsActivity: shows the first visible row and the number of rows, e.g. "12 / 40".
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final MyItemsActivity activity;

    public ScrollChangeListener(MyItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        activity.scrollPositionText.setText((first + 1) + " / " + activity.items.size());
    }
}
